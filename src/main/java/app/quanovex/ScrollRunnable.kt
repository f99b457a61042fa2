package app.quanovex

import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls a poll list's layout manager to a position, posted once the list has laid out.
 */
class ScrollRunnable(private val manager: RecyclerView.LayoutManager, private val position: Int) : Runnable {
    override fun run() {
        manager.scrollToPosition(position)
    }
}
