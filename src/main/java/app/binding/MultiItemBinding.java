/*
 * Groups six nested bindings, one for each step of the layout_network_diagnosis layout, and
 * inflate loads that layout through DataBindingUtil. Each step's views are reached through its own
 * binding field rather than directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class MultiItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final AbstractProcessingBinding layoutPlanSubscription;

    public final LottieButtonBinding layoutInternetConnectivity;

    public final BaseButtonRowBinding inclLlStartPage;

    public final OnboardingBinding layoutSpeedTest;

    public final CompletionBindingBase layoutDiagnosisCompletion;

    public final LottieButtonsBinding layoutDataBalance;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Nested bindings are stored under the names of the steps they hold; the field declaration
     * order differs from this order.
     */
    public MultiItemBinding(Object obj, View view, int i, BaseButtonRowBinding firstItemBinding, LottieButtonsBinding secondItemBinding, CompletionBindingBase thirdItemBinding, LottieButtonBinding fourthItemBinding, AbstractProcessingBinding fifthItemBinding, OnboardingBinding sixthItemBinding) {
        // i is the count of observed local fields, passed to ViewDataBinding.
        super(obj, view, i);
        // Each parameter goes to a field by position: the first to the start page, then data
        // balance, diagnosis completion, internet connectivity, plan subscription and speed test.
        this.inclLlStartPage = firstItemBinding;
        this.layoutDataBalance = secondItemBinding;
        this.layoutDiagnosisCompletion = thirdItemBinding;
        this.layoutInternetConnectivity = fourthItemBinding;
        this.layoutPlanSubscription = fifthItemBinding;
        this.layoutSpeedTest = sixthItemBinding;
    }

    public static MultiItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the caller must add the returned root view to a parent itself.
        return DataBindingUtil.inflate(inflater, R.layout.layout_network_diagnosis, root, attachToRoot);
    }
}
