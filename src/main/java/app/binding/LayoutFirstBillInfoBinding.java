/*
 * Abstract binding base for the first bill info layout. A subclass maps the layout's views and
 * hands them up, and this class keeps the icon and the label for callers. inflate gets the binding
 * for layout_first_bill_info from DataBindingUtil.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for an icon plus label layout; baseLayout is accepted but not kept.
 */
public abstract class LayoutFirstBillInfoBinding extends ViewDataBinding {
    /**
     * Never read inside this class.
     */
    public static final int DEFAULT_INDEX = 0;

    public final ImageView iconView;

    public final TextView labelView;

    /**
     * Subclasses pass baseLayout, then icon, then label.
     */
    public LayoutFirstBillInfoBinding(Object obj, View root,
                                   int localFieldCount,
                                   View baseLayout, ImageView iconView, TextView labelView) {
        super(obj, root, localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }

    /**
     * The result is cast to this type by generic inference, so the layout must map to a subclass
     * of this class or a ClassCastException is thrown here.
     */
    public static LayoutFirstBillInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.alsabex.selfcare.id.R.layout.layout_first_bill_info, root, attachToRoot);
    }
}
