/*
 * Base binding for the current bill detail card layout; the Impl subclass fills its fields from
 * the slots that mapBindings returns, and inflate builds it from the layout resource.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for a card with a title, subtitle and action button; the image and first text view
 * passed in are not kept.
 */
public abstract class IntlCurrentBillsItemDetailBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final Button actionButton;

    public final ConstraintLayout contentLayout;

    public final RelativeLayout rootLayout;

    public final TextView subtitleText;

    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Views are matched by position, not by name. The Impl passes slot 3 as relativeLayout, so
     * rootLayout is not the inflated root, while slot 0, the root, becomes contentLayout. Slot 2
     * arrives last and becomes subtitleText.
     */
    public IntlCurrentBillsItemDetailBinding(Object obj, View view, int i, ImageView imageView, TextView textView, RelativeLayout relativeLayout, ConstraintLayout constraintLayout, TextView textView2, Button button, TextView textView3) {
        super(obj, view, i);
        this.rootLayout = relativeLayout;
        this.contentLayout = constraintLayout;
        this.titleText = textView2;
        this.actionButton = button;
        this.subtitleText = textView3;
    }

    public static IntlCurrentBillsItemDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.alsabex.selfcare.id.R.layout.intl_current_bills_item_detail, root, attachToRoot);
    }
}
