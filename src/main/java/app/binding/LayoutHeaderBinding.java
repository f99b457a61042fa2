/*
 * Abstract binding base that keeps the one label TextView a subclass passes in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding holding a single text view.
 */
public abstract class LayoutHeaderBinding extends ViewDataBinding {
    public final TextView label;
    public LayoutHeaderBinding(Object bindingComponent, View root_, int localFieldCount
        , TextView label
        ) {
        // localFieldCount goes unchanged to ViewDataBinding.
        super(bindingComponent, root_, localFieldCount);
        this.label = label;
    }
}
