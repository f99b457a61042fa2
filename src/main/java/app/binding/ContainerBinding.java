/*
 * Abstract base binding that exposes the container layout a subclass passes in; localFieldCount
 * goes straight to ViewDataBinding, which sizes its observed-field tracking by it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public ContainerBinding(Object bindingComponent, View root_, int localFieldCount
        , ImageView icon
        , ConstraintLayout container
        , TextView title
        , TextView subtitle
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.container = container;
    }
    public static final int BINDING_VERSION = 0;
}
