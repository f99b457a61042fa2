/*
 * Keeps one child view in container, typed only as Object; the constructor accepts any View.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerContainerBinding extends ViewDataBinding {

    public final Object container;

    public RecyclerContainerBinding(Object obj, View view, int i, View view2) {
        super(obj, view, i);
        this.container = view2;
    }
}
