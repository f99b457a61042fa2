package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a frame layout root and a recycler view. The second frame layout argument is not stored.
 */
public final class FrameRecyclerBinding implements ViewBinding {
    public final RecyclerView recycler;
    public final FrameLayout rootView;

    public FrameRecyclerBinding(FrameLayout frameLayout, RecyclerView recyclerView, FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.recycler = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
