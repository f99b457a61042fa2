/*
 * Abstract binding for the bills email item that exposes its title, subtitle and change button and
 * can inflate the layout itself.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IntlBillsEmailItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final Button changeButton;
    public final TextView subtitleView;
    public final TextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public IntlBillsEmailItemBinding(Object obj, View view, int i, TextView textView, LinearLayout linearLayout, Button button, TextView textView2) {
        super(obj, view, i);
        this.titleView = textView;
        this.changeButton = button;
        this.subtitleView = textView2;
    }

    /**
     * Inflates intl_bills_email_item and returns its binding. With attachToRoot false, root
     * supplies only layout parameters and the caller must add the view.
     */
    public static IntlBillsEmailItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.alsabex.selfcare.id.R.layout.intl_bills_email_item, root, attachToRoot);
    }
}
