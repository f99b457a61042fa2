/*
 * Abstract binding base for the upcoming bill amount layout that keeps five of the eight views a
 * subclass passes in. inflate gets that layout's binding from DataBindingUtil.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A base class that exposes the title, image, status, detail and count views.
 */
public abstract class LayoutUpComingBillAmountBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block and never read inside this class.
     */
    public static final int DEFAULT_VALUE;
    public final TextView countView;
    public final TextView detailView;
    public final ImageView imageView;
    public final TextView statusView;
    public final TextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The recycler, the RelativeLayout and the last text view are accepted but not stored.
     */
    public LayoutUpComingBillAmountBinding(Object obj, View view, int i, TextView textView, ImageView imageView2, TextView textView2, TextView textView3, TextView textView4, RecyclerView recyclerView2, RelativeLayout relativeLayout, TextView textView5) {
        // The int goes to ViewDataBinding as the count of observed fields.
        super(obj, view, i);
        // Fields are filled by position: the first text is the title, the second the status, the
        // third the detail and the fourth the count, so a subclass must keep this order.
        this.titleView = textView;
        this.imageView = imageView2;
        this.statusView = textView2;
        this.detailView = textView3;
        this.countView = textView4;
    }

    /**
     * The cast is implicit, so layout_up_coming_bill_amount must map to a subclass of this class.
     */
    public static LayoutUpComingBillAmountBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.alsabex.selfcare.id.R.layout.layout_up_coming_bill_amount, root, attachToRoot);
    }
}
