package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base that exposes a RecyclerView and a TextView, set once in the constructor.
 */
public abstract class RecyclerTextBinding extends ViewDataBinding {
    public static final int NO_ID;
    public final RecyclerView recyclerView;
    public final TextView textView;

    static {
        NO_ID = 0;
    }

    /**
     * localFieldCount is the number of observable fields tracked by the subclass.
     */
    public RecyclerTextBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
