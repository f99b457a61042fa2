/*
 * Smoothly scrolls the quilt fragment's list to a fixed adapter position when run. It builds a
 * SnapDisabledLayoutManager as the smooth scroller and starts it through the list's layout
 * manager.
 */
package app.quilt;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.v2.quiltV2.view.QuiltV2Fragment;

import app.core.Preconditions;

public final class ScrollToPositionRunnable implements Runnable {

    private final QuiltV2Fragment fragment;
    private final int position;

    public ScrollToPositionRunnable(QuiltV2Fragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }


    @Override
    public final void run() {
        QuiltV2Fragment fragment = this.fragment;
        int position = this.position;

        Preconditions.checkNotNullParameter(fragment, "this$0");
        // requireContext throws if the fragment is detached, so this must run while the fragment
        // is attached.
        Context context = fragment.requireContext();
        RecyclerView.SmoothScroller smoothScroller = new SnapDisabledLayoutManager(context);
        smoothScroller.setTargetPosition(position);
        RecyclerView recyclerView = fragment.recyclerView;
        if (recyclerView == null) {
            // Either way this branch throws when the list view has not been set up yet.
            Preconditions.throwUninitialized("rv");
            throw null;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Without a layout manager nothing scrolls and run returns quietly.
        if (layoutManager != null) {
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }
}
