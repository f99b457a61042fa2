/*
 * Gives a delivery time slot row its four text views as public final fields, in constructor order.
 * It also offers a static factory that goes through DataBindingUtil, so the library supplies the
 * concrete binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutDeliveryTimeSlotBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The arguments are stored purely by position, so passing them in another order changes which
     * field points at which view.
     */
    public LayoutDeliveryTimeSlotBinding(Object obj, View view, int i, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
    }

    /** Inflates layout_delivery_time_slot, the row of a delivery time slot, and binds its four texts. */
    public static LayoutDeliveryTimeSlotBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when it is true, the row is added to root at once.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.alsabex.selfcare.id.R.layout.layout_delivery_time_slot, root, attachToRoot);
    }
}
