/*
 * Base binding for the current bills header layout, keeping an action text view and a title text
 * view; inflate builds the concrete binding from that layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IntlCurrentBillsItemHeaderBinding extends ViewDataBinding {

    public final TextView actionView;
    public final TextView titleView;

    /**
     * The container and divider parameters are accepted but not kept.
     */
    public IntlCurrentBillsItemHeaderBinding(Object _bindingComponent, View _root, final int _localFieldCount,
            final TextView action, final ConstraintLayout container, final View divider,
            final TextView title) {
        // Two parameters share the TextView type, so swapping action and title would still
        // compile. The first goes to actionView, the last to titleView.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionView = action;
        this.titleView = title;
    }

    public static final int DEFAULT_FLAGS = 0;

    public static IntlCurrentBillsItemHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.alsabex.selfcare.id.R.layout.intl_current_bills_item_header, root, attachToRoot);
    }
}
