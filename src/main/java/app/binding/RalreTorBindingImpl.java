/*
 * Binds a scroll view whose linear layout hosts six included step layouts and keeps each child
 * binding in step with it. The steps are start, internet connectivity, plan subscription, data
 * balance, speed test and completion. mapBindings creates the children from sIncludes and the
 * constructor registers each as contained. invalidateAll, setLifecycleOwner, executeBindings and
 * hasPendingBindings then fan out to all six. A child reporting a whole-binding change sets its
 * own bit in mDirtyFlags, and bit 0x40 marks a full invalidation.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alsabex.selfcare.id.R;

public class RalreTorBindingImpl extends MultiItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Eight slots: the ScrollView at 0, the LinearLayout at 1 that holds the includes, and the
        // six child bindings at 2 through 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Includes hang off index 1, the LinearLayout. The three arrays are parallel, so the nth
        // name, slot and layout resource must line up; for example, the speed test layout lands in
        // slot 6.
        sIncludes.setIncludes(1
            , new String[] {"layout_network_diagnosis_start", "layout_network_diagnosis_internet_connectivity_step", "layout_network_diagnosis_plan_subscription_step", "layout_network_diagnosis_data_balance_step", "layout_network_diagnosis_speed_test_step", "layout_network_diagnosis_completion_step"}
            , new int[] {2, 3, 4, 5, 6, 7}
            , new int[] {R.layout.layout_network_diagnosis_start, R.layout.layout_network_diagnosis_internet_connectivity_step, R.layout.layout_network_diagnosis_plan_subscription_step, R.layout.layout_network_diagnosis_data_balance_step, R.layout.layout_network_diagnosis_speed_test_step, R.layout.layout_network_diagnosis_completion_step});
    }

    public long mDirtyFlags = -1L;

    public RalreTorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, null));
    }

    private RalreTorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the local field count, one per watched child. The casts follow the superclass
        // parameter order, so the slots go 2, 5, 7, 3, 4, 6.
        super(bindingComponent, root, 6
                , (BaseButtonRowBinding) bindings[2]
                , (LottieButtonsBinding) bindings[5]
                , (CompletionBindingBase) bindings[7]
                , (LottieButtonBinding) bindings[3]
                , (AbstractProcessingBinding) bindings[4]
                , (OnboardingBinding) bindings[6]
                );
        // setContainedBinding routes a rebind requested by the child through this binding. The
        // null check skips an include that mapBindings left empty.
        if (this.inclLlStartPage != null) {
            setContainedBinding(this.inclLlStartPage);
        }
        if (this.layoutDataBalance != null) {
            setContainedBinding(this.layoutDataBalance);
        }
        if (this.layoutDiagnosisCompletion != null) {
            setContainedBinding(this.layoutDiagnosisCompletion);
        }
        if (this.layoutInternetConnectivity != null) {
            setContainedBinding(this.layoutInternetConnectivity);
        }
        if (this.layoutPlanSubscription != null) {
            setContainedBinding(this.layoutPlanSubscription);
        }
        if (this.layoutSpeedTest != null) {
            setContainedBinding(this.layoutSpeedTest);
        }
        ((ScrollView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id is handed to its own method, which sets one dirty bit: id n sets bit 1<<n, so id
        // 3 sets 0x8. Ids outside 0 to 5 report no change.
        switch (localFieldId) {
        case 0 :
            return onChangeItemOne((AbstractProcessingBinding) object, fieldId);
        case 1 :
            return onChangeItemTwo((LottieButtonsBinding) object, fieldId);
        case 2 :
            return onChangeItemThree((BaseButtonRowBinding) object, fieldId);
        case 3 :
            return onChangeItemFour((LottieButtonBinding) object, fieldId);
        case 4 :
            return onChangeItemFive((OnboardingBinding) object, fieldId);
        case 5 :
            return onChangeItemSix((CompletionBindingBase) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole included binding
    private boolean onChangeItemOne(AbstractProcessingBinding ItemOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTwo(LottieButtonsBinding ItemTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeItemThree(BaseButtonRowBinding ItemThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeItemFour(LottieButtonBinding ItemFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeItemFive(OnboardingBinding ItemFive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSix(CompletionBindingBase ItemSix, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is also set on every child, so their lifecycle-aware observers follow the same
        // owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.inclLlStartPage.setLifecycleOwner(lifecycleOwner);
        this.layoutInternetConnectivity.setLifecycleOwner(lifecycleOwner);
        this.layoutPlanSubscription.setLifecycleOwner(lifecycleOwner);
        this.layoutDataBalance.setLifecycleOwner(lifecycleOwner);
        this.layoutSpeedTest.setLifecycleOwner(lifecycleOwner);
        this.layoutDiagnosisCompletion.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void executeBindings() {
        // Flags are cleared before the children run. A change arriving during the child passes
        // therefore sets a fresh bit and leaves a rebind pending.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // executeBindingsOn runs each child's pending work now, in the order start, connectivity,
        // subscription, data balance, speed test, completion.
        executeBindingsOn(this.inclLlStartPage);
        executeBindingsOn(this.layoutInternetConnectivity);
        executeBindingsOn(this.layoutPlanSubscription);
        executeBindingsOn(this.layoutDataBalance);
        executeBindingsOn(this.layoutSpeedTest);
        executeBindingsOn(this.layoutDiagnosisCompletion);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The own flags are read under the lock and the children only after it is released.
            // The first child still pending ends the search with true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inclLlStartPage.hasPendingBindings()) {
            return true;
        }
        if (layoutInternetConnectivity.hasPendingBindings()) {
            return true;
        }
        if (layoutPlanSubscription.hasPendingBindings()) {
            return true;
        }
        if (layoutDataBalance.hasPendingBindings()) {
            return true;
        }
        if (layoutSpeedTest.hasPendingBindings()) {
            return true;
        }
        if (layoutDiagnosisCompletion.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies above the six child bits, so a full invalidation is told apart from a
            // single child change. Each child is invalidated before one rebind is requested for
            // the whole tree.
            mDirtyFlags = 0x40L;
        }
        this.inclLlStartPage.invalidateAll();
        this.layoutInternetConnectivity.invalidateAll();
        this.layoutPlanSubscription.invalidateAll();
        this.layoutDataBalance.invalidateAll();
        this.layoutSpeedTest.invalidateAll();
        this.layoutDiagnosisCompletion.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        // Returns true for any id while storing nothing, so setting a variable has no visible
        // effect.
        return true;
    }

}
