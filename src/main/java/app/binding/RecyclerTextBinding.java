/*
 * Abstract binding holding a RecyclerView and a TextView, with an inflate helper that returns the
 * binding for its layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public abstract class RecyclerTextBinding extends ViewDataBinding {
    public static final int NO_ID;
    public final RecyclerView recyclerView;
    public final TextView textView;

    static {
        NO_ID = 0;
    }

    public RecyclerTextBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    public static RecyclerTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns the concrete binding that DataBindingUtil registers for this layout id. The view
        // is attached to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.layout_sphere_kyc_timings_list, root, attachToRoot);
    }
}
