/*
 * Runs the flip animation on the unsave card, clears the interested flag in dayLiveData and the
 * upcoming-movie list, and records the dialog as shown.
 */
package com.alsabex.selfcare.discover.movies

internal class UnsaveButtonCallback(private val fragment: MovieDetailsFragment) :

    Function0<Unit> {
    override fun invoke() {
        MovieDetailsFragment.flipCards(fragment, fragment.unsaveButton, fragment.saveButton)
        fragment.movieViewModel.dayLiveData.value?.movieDetails?.interested = false
        MovieDetailsFragment.updateUpcomingFavourite(fragment, false)
        fragment.preferences.markMovieDetailsDialogShown()
    }
}
