/*
 * Binds a FrameLayout root with one RecyclerView, recycler.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameRecyclerBinding implements ViewBinding {
    public final RecyclerView recycler;
    public final FrameLayout rootView;

    /**
     * When called from bind, the third parameter receives the same frame as the first.
     */
    public FrameRecyclerBinding(FrameLayout frameLayout, RecyclerView recyclerView, FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.recycler = recyclerView;
    }

    public static FrameRecyclerBinding bind(View view) {
        int id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(view, id);
        if (recycler != null) {
            // The root is cast twice to fill both layout arguments; a non-FrameLayout root throws
            // ClassCastException here.
            return new FrameRecyclerBinding((FrameLayout) view, recycler, (FrameLayout) view);
        }
        // With a single lookup, the message can only name R.id.recycler.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
