/*
 * Abstract binding for a bill list screen with a progress bar and a RecyclerView, built by inflate
 * from intl_layout_bill_fragment. The empty-state view is not stored as a field; it is looked up
 * when requested.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public abstract class ProgressListBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final RecyclerView itemList;
    public ProgressListBinding(Object bindingComponent, View root_, int localFieldCount
        , ProgressBar progressBar
        , RecyclerView itemList
        , View shadowTop
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.progressBar = progressBar;
        this.itemList = itemList;
    }
    public static final int BINDING_VERSION = 0;

    /** The view shown in place of the list when it has no items. */
    public View getListEmpty() {
        // Searches the view tree on every call and returns null if the layout has no list_empty,
        // so callers should keep the result or check it.
        return getRoot().findViewById(R.id.list_empty);
    }

    public static ProgressListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.intl_layout_bill_fragment, root, attachToRoot);
    }
}
