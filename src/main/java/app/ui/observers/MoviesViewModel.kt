/*
 * Holds movie screen state as LiveData and runs the repository calls that fill it. Each RxJava
 * request goes into disposables, which onCleared clears. The title search is the exception: its
 * single Disposable is kept in searchDisposable so that a new search can cancel the last one.
 * Results are published to the matching LiveData. Failures go to errorLiveData or
 * searchErrorLiveData, and watchlist failures go to ErrorConsumer.errorLogger.
 */
package app.ui.observers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import logging.Logger2
import app.mapping2.FlagMapper
import app.mapping2.RatesMapper
import app.mapping2.ResponseParser
import app.network.mapper.FeedRepository
import app.rx.retryDelayFunction
import app.schedulers.bindTimeout
import cinema.ModelMovieCinemas
import cinema.ModelMovieDiscover
import cinema.Movie
import cinema.MovieSearchResult
import cinemas.prefs.CinemaPrefResponse
import cinemas.prefs.CinemaPreference
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class MoviesViewModel(val discoverRepository: FeedRepository) : ViewModel() {

    val disposables = CompositeDisposable()
    val cinemaShowtimes = MutableLiveData<ModelMovieDiscover>()
    @JvmField val filtersLiveData = MutableLiveData<ModelMovieCinemas>()
    var dayLiveData = MutableLiveData<Movie>()
    var errorLiveData = MutableLiveData<Throwable>()
    var searchErrorLiveData = MutableLiveData<Throwable>()
    var cinemaPreferencesLiveData = MutableLiveData<CinemaPreference>()
    val cinemaPreferenceResultLiveData = MutableLiveData<CinemaPrefResponse>()
    /**
     * Index into dayLiveData's dateFilters read by getSelectedDay without a bounds check, so it
     * must be below the current list size.
     */
    var selectedIndex: Int = 0
    /**
     * Seat-type filter, "ALL" until MovieDetailsFilterListener stores the user's choice.
     */
    var selectedFilter: String = "ALL"
    val movieDetailsLiveData = MutableLiveData<MovieSearchResult>()
    val watchlistErrorLiveData = MutableLiveData<Throwable>()
    /**
     * Handle of the latest title search, kept apart from disposables so that cancelPreviousSearch
     * can stop just that request.
     */
    var searchDisposable: Disposable? = null

    /**
     * When no preference list is loaded, stores an empty placeholder first, so the result is an
     * empty list instead of null. Setting value notifies observers and must happen on the main
     * thread.
     */
    fun getCinemaPreferences(): List<String>? {
        if (cinemaPreferencesLiveData.value?.movies?.cinemas?.listVal == null) {
            val cinemaPreference = CinemaPreference(CinemaPreference.Movies(CinemaPreference.Movies.CinemaList(arrayListOf())))
            cinemaPreferencesLiveData.value = cinemaPreference
        }

        return cinemaPreferencesLiveData.value?.movies?.cinemas?.listVal
    }

    public override fun onCleared() {
        disposables.clear()
    }

    // To cancel if any previous request is still executing.
    fun cancelPreviousSearch() {
        // Does nothing before the first search or once that search has ended or been disposed.
        if (searchDisposable != null && !searchDisposable!!.isDisposed) {
            Logger2.tree.log("Cancelling previous search")
            searchDisposable!!.dispose()
        }
    }

    fun fetchCinemaPreferences() {
        // Requires a user id: the !! throws synchronously when getUserId() returns null, before
        // any request starts.
        disposables.add(discoverRepository.userService.getMoviePreferences(discoverRepository.userProvider.getUserId()!!).bindTimeout(3)
            .subscribe({ preferences ->
                cinemaPreferencesLiveData.value = preferences
            }, { ex ->
                errorLiveData.value = ex
            }))
    }

    fun addCinemaPreference(moviesDto: CinemaPreference.Movies) {
        disposables.add(discoverRepository.userService.updateMoviePreferences(discoverRepository.userProvider.getUserId()!!, moviesDto).bindTimeout(3)
            .subscribe({ result ->
                cinemaPreferenceResultLiveData.value = result
                // Fetches again after a successful update, so cinemaPreferencesLiveData reflects
                // the stored preferences and not only the update result.
                fetchCinemaPreferences()
            }, { ex ->
                errorLiveData.value = ex
            }))
    }

    fun addMovieToWatchlist(movieId: String, callback: () -> Unit) {
        // The response is turned into a Completable by FlagMapper.FAVOURITE_RESULT and retried
        // through retryDelayFunction. The callback is handed to AddToWatchlistConsumer.
        disposables.add(discoverRepository.feedApi.putMovieInterest(movieId)
            .flatMapCompletable(FlagMapper.FAVOURITE_RESULT as io.reactivex.functions.Function<Any, io.reactivex.Completable>)
            .compose(retryDelayFunction())
            .subscribe(AddToWatchlistConsumer(callback), ErrorConsumer.errorLogger))
    }

    fun removeMovieFromWatchlist(movieId: String, callback: () -> Unit) {
        disposables.add(discoverRepository.feedApi.deleteMovieInterest(movieId)
            .flatMapCompletable(RatesMapper.responseMapper as io.reactivex.functions.Function<Any, io.reactivex.Completable>)
            .compose(retryDelayFunction())
            .subscribe(RemoveFromWatchlistConsumer(callback), ErrorConsumer.errorLogger))
    }

    /**
     * Marks every matching item in all components; a null itemId matches only items whose id is
     * null. Items are changed in place without setting value, so observers are not notified.
     */
    fun updateShowtimeSelection(itemId: String?, checked: Boolean) {
        cinemaShowtimes.value?.components?.forEach { c ->
            c.items?.filter { it.id == itemId }?.forEach { it.interested = checked }
        }
    }

    /**
     * Returns null when there are no date filters; otherwise, with selectedIndex 1 for example, it
     * returns the second entry.
     */
    fun getSelectedDay(): Movie.DailyCinemasData? = if (!dayLiveData.value?.dateFilters.isNullOrEmpty()) dayLiveData.value?.dateFilters?.get(selectedIndex) else null

    /**
     * Cancels any running search and searches movies by title; the result goes to
     * movieDetailsLiveData, a failure to searchErrorLiveData.
     */
    fun searchMoviesByTitle(title: String) {
        cancelPreviousSearch()
        // Subscribes on the io scheduler and delivers on the main thread, where setting LiveData
        // value is allowed.
        searchDisposable = discoverRepository.feedApi.searchMovies(title)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ response -> movieDetailsLiveData.value = response.getResult() }) { ex ->
                searchErrorLiveData.value = ex
            }
    }

    /**
     * Null arguments become empty strings through orEmpty, so null and the default behave the
     * same. A successful result also disposes any pending title search before cinemaShowtimes is
     * set.
     */
    fun searchDiscoverMovies(query: String? = "", genre: String? = "", orderBy: String? = "", sortingOrder: String? = "") {
        disposables.add(discoverRepository.feedApi.getMovieFeed(query.orEmpty(), genre.orEmpty(), orderBy.orEmpty(), sortingOrder.orEmpty())
            .map(ResponseParser.repoResultMapper)
            .bindTimeout(3)
            .subscribe({ response ->
                searchDisposable?.dispose()
                cinemaShowtimes.value = response as ModelMovieDiscover?

            }) { ex ->
                searchErrorLiveData.value = ex
            })
    }

    data class MovieDayFiltersData(val filterValue: String, val time: Long, val showMonthName: Boolean)
}
