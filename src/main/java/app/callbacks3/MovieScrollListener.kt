package app.callbacks3

import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker

/**
 * Logs one "scrollMovie" event when the user starts dragging the filtered movies row.
 */
class MovieScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            AnalyticsTracker.trackEvent(
                "scrollMovie",
                "Movie",
                "scrollMovie",
                "Scroll from filtered movies",
                0
            )
        }
    }
}
