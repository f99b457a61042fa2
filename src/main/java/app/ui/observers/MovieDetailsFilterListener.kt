/*
 * On a seat-type filter choice, stores the filter in the view model, logs an event with the movie
 * id and filter, then filters the cinema shows again.
 */
package app.ui.observers

import com.alsabex.selfcare.discover.movies.MovieDetailsFragment
import com.alsabex.selfcare.discover.movies.filter.FilterRadioGroup

class MovieDetailsFilterListener(val fragment: MovieDetailsFragment) : FilterRadioGroup.FilterSelectListener {

    override fun onFilterSelected(position: Int, filter: String) {
        fragment.movieViewModel.selectedFilter = filter

        // The event is skipped when no movie or id is loaded yet; filtering still runs.
        fragment.movieViewModel.dayLiveData.value?.movieDetails?.id?.let {
            fragment.logEvent("fe8c9541-7cef-4a04-83e5-c4b8c868605c",
                mapOf(Pair("movieContentId", it),
                    Pair("seatType", filter)))
        }

        fragment.filterCinemaShows()
    }
}
