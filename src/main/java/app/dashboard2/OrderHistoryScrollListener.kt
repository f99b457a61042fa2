/*
 * Changes the fragment's selection only when scrolling settles, picking the first visible item.
 * Dragging and settling states are ignored.
 */
package app.dashboard2

import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.v2.ecosystem.orderhistory.OrderHistoryChildFragment

internal class OrderHistoryScrollListener(private val fragment: OrderHistoryChildFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.selectPosition(fragment.layoutManager.findFirstVisibleItemPosition())
        }
    }
}
