/*
 * Base binding for the banner item layout, exposing its button and message text view; inflate
 * builds the concrete binding from that layout resource.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one button and one text view.
 */
public abstract class IntlBillBannerItemBinding extends ViewDataBinding {

    /**
     * Constant 0, which nothing in this class reads.
     */
    public static final int NONE = 0;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView messageText;

    /**
     * The descriptionText parameter is stored as messageText.
     */
    public IntlBillBannerItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, Button actionButton, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.messageText = descriptionText;
    }

    /**
     * With attachToRoot true the inflated view is added to root; the returned binding is cast to
     * this type.
     */
    public static IntlBillBannerItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.alsabex.selfcare.id.R.layout.intl_bill_banner_item, root, attachToRoot);
    }
}
