/*
 * Abstract binding that exposes one RecyclerView, stored as rvFaqs, and offers bind to attach to
 * an already inflated fragment_order_history view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public abstract class RecyclerLayoutBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvFaqs;

    public RecyclerLayoutBaseBinding(Object component, View root, int index, @NonNull RecyclerView recyclerView) {

        super(component, root, index);

        this.rvFaqs = recyclerView;
    }

    public static final int defaultIndex = 0;

    /**
     * Uses the default DataBindingComponent. The cast throws if the binding created for that
     * layout is not a RecyclerLayoutBaseBinding.
     */
    public static RecyclerLayoutBaseBinding bind(View view) {
        return (RecyclerLayoutBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_order_history);
    }
}
