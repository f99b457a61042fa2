/*
 * Base binding for a FAQ item that keeps the container LinearLayout and the FAQ text as public
 * final fields. The static inflate helper inflates layout_dynamic_faq_item through DataBindingUtil
 * and returns its binding as this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class SupportFaqBindingBase extends ViewDataBinding {

    /**
     * Public constant with value 0, not read here.
     */
    public static final int FAQ_ROOT_TAG = 0;

    public final TextView faqText;

    public final LinearLayout faqContainer;

    public SupportFaqBindingBase(Object component, View root, int localFieldCount,
                                    final LinearLayout container,
                                    final TextView dynamicFaq) {
        super(component, root, localFieldCount);

        // The container is the first view argument and the text the second.
        this.faqContainer = container;
        this.faqText = dynamicFaq;
    }

    /**
     * The binding for layout_dynamic_faq_item must be a SupportFaqBindingBase, or the assignment
     * to the return type throws ClassCastException. With attachToRoot true, the view is added to
     * root.
     */
    public static SupportFaqBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_dynamic_faq_item, root, attachToRoot);
    }
}
