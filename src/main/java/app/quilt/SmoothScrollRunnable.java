/*
 * Scrolls the quilt fragment's list vertically by a stored pixel offset when run, easing in and
 * out over 200 milliseconds.
 */
package app.quilt;

import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.v2.quiltV2.view.QuiltV2Fragment;

import app.core.Preconditions;

public final class SmoothScrollRunnable implements Runnable {

    private final QuiltV2Fragment fragment;
    private final Integer offset;

    public SmoothScrollRunnable(QuiltV2Fragment fragment, Integer offset) {
        this.fragment = fragment;
        this.offset = offset;
    }


    @Override
    public final void run() {
        QuiltV2Fragment fragment = this.fragment;
        Integer offset = this.offset;

        Preconditions.checkNotNullParameter(fragment, "this$0");
        RecyclerView recyclerView = fragment.recyclerView;
        if (recyclerView == null) {
            Preconditions.throwUninitialized("rv");
            throw null;
        }

        // A null offset is rejected here, before it would be unboxed for the scroll call.
        Preconditions.checkNotNullMessage(offset, "y");
        // dx is 0, so movement is vertical only; for example, an offset of 300 moves 300 pixels
        // toward later items, and -300 moves back.
        recyclerView.smoothScrollBy(0, offset, new AccelerateDecelerateInterpolator(), 200);
    }
}
