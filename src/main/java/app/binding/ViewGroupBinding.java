/*
 * Abstract base that holds the layout's root group typed as Object, so subclasses cast rootGroup
 * back to the concrete ViewGroup before using it.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class ViewGroupBinding extends ViewDataBinding {

    public ViewGroupBinding(Object bindingComponent, View root, int localFieldCount, ViewGroup rootGroup) {
        super(bindingComponent, root, localFieldCount);

        this.rootGroup = rootGroup;
    }

    public final Object rootGroup;

}
