/*
 * Abstract binding base that exposes seven views of a discount actions layout as public final
 * fields, which subclasses fill and callers read directly.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DiscountActionsBinding extends ViewDataBinding {
    public static final int NO_ID;
    public final Button primaryButton;
    public final ImageView iconView;
    public final Button secondaryButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;
    public final Button subscribeButton;

    static {
        NO_ID = 0;
    }

    /**
     * Subclasses must pass widgets in exactly this parameter order. The fields are final, so they
     * are set only here, and the local field count goes straight to ViewDataBinding.
     */
    public DiscountActionsBinding(Object bindingComponent, View view, int localFieldCount, View innerView, Button primaryButton, ImageView iconView, Button secondaryButton, TextView titleText, TextView subtitleText, TextView statusText, Button subscribeButton) {
        super(bindingComponent, view, localFieldCount);
        this.primaryButton = primaryButton;
        this.iconView = iconView;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.subscribeButton = subscribeButton;
    }
}
