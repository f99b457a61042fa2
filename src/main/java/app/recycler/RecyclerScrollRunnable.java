package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Posted to a list once its adapter is set: scrolls to the last of the first itemCount rows (for
 * the show-timings list, header plus one timing, the timing row).
 */
public final class RecyclerScrollRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final int itemCount;

    public RecyclerScrollRunnable(RecyclerView recyclerView, int itemCount) {
        this.recyclerView = recyclerView;
        this.itemCount = itemCount;
    }

    @Override
    public final void run() {
        recyclerView.smoothScrollToPosition(itemCount - 1);
    }
}
