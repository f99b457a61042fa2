package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for bindings that expose a single RecyclerView.
 */
public abstract class RecyclerViewBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The recyclerView must be non-null; it is kept as given.
     */
    public RecyclerViewBaseBinding(Object component, View root, int index, @NonNull RecyclerView recyclerView) {

        super(component, root, index);
        this.recyclerView = recyclerView;

    }

    public static final int defaultIndex = 0;

}
