/*
 * Abstract binding that holds three TextViews of the layout_purchase_device layout, with a static
 * inflate that builds the concrete binding through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class LabelsBinding extends ViewDataBinding {
 public static final int DEFAULT_VALUE = 0;

    public LabelsBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        , android.widget.TextView valueView
        , android.widget.TextView actionView
        ) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its observed-field
        // tracking by it.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }
    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView actionView;

    public static LabelsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to LabelsBinding, so the binding class registered for this layout
        // must extend it, or the call throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.layout_purchase_device, root, attachToRoot);
    }
}
