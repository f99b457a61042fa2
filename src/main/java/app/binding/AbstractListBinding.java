/*
 * Keeps a single RecyclerView, located and passed in by a concrete subclass, as the only view
 * reference of a list layout.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public AbstractListBinding(Object obj, View root, int localFieldCount,
                               RecyclerView recyclerView) {
        super(obj, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
