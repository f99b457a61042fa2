/*
 * Groups a selected movie's field map, its FilteredMovieAdapter action, transition names and views
 * keyed by string.
 */
package cinema

import android.view.View
import com.alsabex.selfcare.discover.movies.FilteredMovieAdapter

data class SelectedMovieData(
    var movieData: Map<String, Any?>?,
    var action: FilteredMovieAdapter.Action,
    var movieTransition: MovieTransition?,
    var transitionMap: Map<String, View>?
)
