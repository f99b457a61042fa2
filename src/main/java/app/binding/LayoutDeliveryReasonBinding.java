/*
 * Abstract binding for the delivery reason row, keeping its single label text view and offering a
 * static inflate helper.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class LayoutDeliveryReasonBinding
        extends ViewDataBinding
{

    public final TextView label;
    public static final int layoutId = 0;

    public LayoutDeliveryReasonBinding(Object boltQuicktagTokenslistDatabindComponent, View view, int lId, TextView label)
    {
        super(boltQuicktagTokenslistDatabindComponent, view, lId);
        this.label = label;
    }

    /** Inflates the delivery reason row (layout_delivery_reason), the layout of this binding. */
    public static LayoutDeliveryReasonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot false with a non-null root gives the row layout params from root
        // without adding it. The inferred return type must match the binding registered for the
        // layout.
        return DataBindingUtil.inflate(inflater, R.layout.layout_delivery_reason, root, attachToRoot);
    }
}
