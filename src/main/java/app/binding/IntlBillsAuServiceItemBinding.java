/*
 * Abstract binding for a service row with title, subtitle and action texts and a toggle switch,
 * exposed as final fields. The static inflate builds the row from intl_bills_au_service_item
 * through DataBindingUtil, which returns the concrete binding the library generated for that
 * layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class IntlBillsAuServiceItemBinding extends ViewDataBinding {
    public final TextView titleText;
    public final SwitchCompat toggle;
    public final TextView subtitleText;
    public final TextView actionText;
    public IntlBillsAuServiceItemBinding(Object bindingComponent, View root_, int localFieldCount
        , TextView titleText
        , LinearLayout contentLayout
        , SwitchCompat toggle
        , TextView subtitleText
        , TextView actionText
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.titleText = titleText;
        this.toggle = toggle;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }
    public static final int BINDING_VERSION = 0;

    /**
     * With attachToRoot false, root only supplies layout params and the caller adds the row
     * itself, the usual choice inside list adapters.
     */
    public static IntlBillsAuServiceItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.alsabex.selfcare.id.R.layout.intl_bills_au_service_item, root, attachToRoot);
    }
}
