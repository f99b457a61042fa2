/*
 * Reports the adapter position of one fixed ViewHolder each time its RecyclerView comes to rest,
 * but only after a real movement has been seen. onScrolled arms the flag on any nonzero delta, and
 * onScrollStateChanged reports when the state becomes idle. The flag is never cleared, so after
 * the first move, every later idle state reports again.
 */
package app.discover2

import androidx.recyclerview.widget.RecyclerView

class PagerScrollListener(
    private val viewHolder: RecyclerView.ViewHolder,
    val pageListener: OnPositionSettledListener
) : RecyclerView.OnScrollListener() {
    private var hasScrolled = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        super.onScrollStateChanged(recyclerView, state)

        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // NO_POSITION means the holder is no longer bound, so nothing is reported.
            if (hasScrolled && viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                pageListener.onPositionSettled(viewHolder.adapterPosition)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dX: Int, dY: Int) {
        super.onScrolled(recyclerView, dX, dY)

        if (dX != 0 || dY != 0) {
            hasScrolled = true
        }
    }

    interface OnPositionSettledListener{

        fun onPositionSettled(position: Int)
    }
}
