/*
 * Reports the settled card to the tutorial dialog. When scrolling goes idle, it takes the first
 * completely visible position and passes the matching card to the host's showCard. The layout
 * manager must be a LinearLayoutManager, or the cast throws.
 */
package app.tutorial2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.v2.sphere.onboarding.TutorialDialogFragment

class TutorialScrollListener(
    private val host: TutorialDialogFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            val layoutManager: LinearLayoutManager =
                recyclerView.layoutManager as LinearLayoutManager
            // Gives NO_POSITION (-1) when no item is fully visible. getCard turns that into null,
            // so showCard then receives null.
            val position = layoutManager.findFirstCompletelyVisibleItemPosition()
            host.run {
                showCard(adapter.getCard(position))
            }
        }
    }
}
