/*
 * Runs the flip animation on the save card and marks the movie interested in both dayLiveData and
 * the upcoming-movie list.
 */
package com.alsabex.selfcare.discover.movies

internal class SaveButtonCallback(private val fragment: MovieDetailsFragment) :

    Function0<Unit> {
    override fun invoke() {
        MovieDetailsFragment.flipCards(fragment, fragment.saveButton, fragment.unsaveButton)
        fragment.movieViewModel.dayLiveData.value?.movieDetails?.interested = true
        MovieDetailsFragment.updateUpcomingFavourite(fragment, true)
    }
}
