/*
 * Abstract base for the instant charges block: the constructor receives five views from a subclass
 * and keeps the amount and header texts as chargesAmount and chargesHeader. inflate builds the
 * block from layout_bill_instant_charges through DataBindingUtil.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutBillInstantChargesBinding extends ViewDataBinding {
    public final TextView chargesAmount;
    public final TextView chargesHeader;
    public LayoutBillInstantChargesBinding(Object bindingComponent, View root_, int localFieldCount
        , ImageView instantActionView
        , RecyclerView instantChargesList
        , RelativeLayout instantTitleItem
        , TextView tvInstantChargesAmount
        , TextView tvInstantChargesHeader
        ) {
        super(bindingComponent, root_, localFieldCount);
        // The field names drop the tv and Instant parts of the parameter names, so a subclass must
        // still pass the amount text in the tvInstantChargesAmount position.
        this.chargesAmount = tvInstantChargesAmount;
        this.chargesHeader = tvInstantChargesHeader;
    }
    public static final int BINDING_VERSION = 0;

    public static LayoutBillInstantChargesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.alsabex.selfcare.id.R.layout.layout_bill_instant_charges, root, attachToRoot);
    }
}
