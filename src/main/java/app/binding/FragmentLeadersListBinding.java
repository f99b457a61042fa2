/*
 * Abstract binding for a leaders list screen that exposes a title, a subtitle and the recycler
 * view that holds the entries. Subclasses pass these views in that order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentLeadersListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView subtitleView;
    public final TextView titleView;

    public FragmentLeadersListBinding(Object obj, View view, int i, TextView textView, TextView textView2, RecyclerView recyclerView2) {
        super(obj, view, i);
        this.titleView = textView;
        this.subtitleView = textView2;
        this.recyclerView = recyclerView2;
    }
}
