/*
 * Binds a FrameLayout root with two RecyclerViews, looked up under rvComponentList and widget_list
 * and stored as componentList and widgetList.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameRecyclerPairBinding implements ViewBinding {
    public final RecyclerView componentList;
    public final FrameLayout rootView;
    public final RecyclerView widgetList;

    public FrameRecyclerPairBinding(FrameLayout frameLayout, RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.rootView = frameLayout;
        this.componentList = recyclerView;
        this.widgetList = recyclerView2;
    }

    public static FrameRecyclerPairBinding bind(View view) {
        // i tracks which id is being searched. The lookups pass the constants directly, and i is
        // read only when building the error message.
        int i = R.id.rvComponentList;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvComponentList);
        if (recyclerView != null) {
            // Reached only when the first list was found, so a failure after this point reports
            // widget_list.
            i = R.id.widget_list;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.widget_list);
            if (recyclerView2 != null) {
                return new FrameRecyclerPairBinding((FrameLayout) view, recyclerView, recyclerView2);
            }
        }
        // Example: when both lists are missing, i stays at R.id.rvComponentList.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
