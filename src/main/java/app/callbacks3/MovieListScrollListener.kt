/*
 * Logs one analytics event each time the user starts dragging the movie list. It logs only if the
 * first visible position maps to an entry in the owning MovieListAdapter's items. Settling and
 * idle states log nothing.
 */
package app.callbacks3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import app.ui.observers.MovieListAdapter

class MovieListScrollListener(val owner: MovieListAdapter) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Throws if the list's layout manager is not a LinearLayoutManager.
            val manager =
                recyclerView.layoutManager as LinearLayoutManager
            // The first visible position is the index into the adapter's items; getOrNull keeps an out-of-range
            // result from throwing.
            val index = manager.findFirstVisibleItemPosition()
            // When nothing is visible, findFirstVisibleItemPosition returns -1, and getOrNull(-1)
            // yields null, so no event is sent.
            val movie =
                owner.items.getOrNull(
                    index
                )
            if (movie != null) {
                // The event holds fixed strings and the value 0; the movie that was found is not
                // part of it.
                AnalyticsTracker.trackEvent(
                    "scrollMovie",
                    "Movie",
                    "scrollMovie",
                    "Scroll from IMDB Recommend",
                    0
                )
            }
        }
    }
}
