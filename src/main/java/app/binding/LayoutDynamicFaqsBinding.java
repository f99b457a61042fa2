/*
 * Abstract binding for the dynamic FAQs layout that holds its RecyclerView; the static inflate
 * method creates the concrete binding through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public abstract class LayoutDynamicFaqsBinding extends ViewDataBinding {
    public static final int NO_ID;
    public final RecyclerView recyclerView;

    static {
        NO_ID = 0;
    }

    public LayoutDynamicFaqsBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static LayoutDynamicFaqsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the concrete subclass registered for this layout id. The inflated
        // view is added to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.layout_dynamic_faqs, root, attachToRoot);
    }
}
