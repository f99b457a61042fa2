/*
 * Loads a discover feed into LiveData fields. On creation it subscribes to a delayed request for
 * liked activities, and its methods load feed filters, filtered events and search results.
 * Failures from the filter, filtered-event and search requests go to errorState, which
 * ConsumerDispatcher kind 0 also writes to. Subscriptions made in init, getEventsData and
 * getEventsFiltered are collected in compositeDisposable and disposed in onCleared. The search
 * subscription lives in searchDisposable so the next search can cancel it. updateEventList edits
 * the list held in eventsState in place and re-emits it.
 */
package app.notifications.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.animation.SingleTransformer
import app.callbacks7.ResultDispatcher
import app.events.DiscoverEventItem
import app.events.DiscoverEventModel
import app.events.EventCard
import app.http.request.ApiParsers
import app.mapping2.ResponseMapper2
import app.mapping2.StatusMapper
import app.network.mapper.FeedRepository
import app.network.mapper.NonEmptyPredicate
import newsfeed.FeedFilters
import com.alsabex.api.model.account.DataScreenModel
import com.alsabex.api.model.account.DataScreenPageModel
import com.alsabex.api.model.newsfeed.ArticleActionType
import talvotix.TalvoTixData
import logging.Logger
import rxutils.RxUtils

class DiscoverViewModel(private val discoverRepository: FeedRepository) : ViewModel() {
    /**
     * Holds only the latest search; onSearch overwrites it after cancelling the previous one.
     */
    var searchDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Disposed once in onCleared; a disposed CompositeDisposable disposes anything added later at
     * once.
     */
    val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Holds the liked events; updateEventList changes its list in place.
     */
    val eventsState: MutableLiveData<TalvoTixData> = MutableLiveData()
    val pageState: MutableLiveData<DataScreenPageModel> = MutableLiveData()
    val screenState: MutableLiveData<DataScreenModel> = MutableLiveData()
    val statusState: MutableLiveData<FeedFilters> = MutableLiveData()
    val filterOptions: MutableLiveData<List<DiscoverEventModel.Item>> = MutableLiveData()
    val errorState: MutableLiveData<Throwable> = MutableLiveData()

    init {
        // The liked-activities request is delayed by REFRESH_TIME and passed through the shared
        // transformer and status lookup. It is then filtered for a non-empty screen list and
        // reduced to its first group.
        val talvoTix = RxUtils.delayed(
            REFRESH_TIME, discoverRepository.feedApi.getActivities(
                ApiParsers.articleActionToString(ArticleActionType.like)
            )
        )
            .compose(SingleTransformer.INSTANCE)
            .map(StatusMapper.STATUS_LOOKUP)
            .filter(NonEmptyPredicate.screenListNonEmpty)
            .map(ResponseMapper2.FIRST_GROUP)
        // filter turns the stream into a Maybe. If the filter drops the value, toSingle signals
        // NoSuchElementException, which goes to LogErrorConsumer like any other error.
        compositeDisposable.add(
            talvoTix.toSingle()
                .subscribe(ResultDispatcher(this, 1), LogErrorConsumer.INSTANCE)
        )
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    /** Opens the daily pack (MelviMex, page 10030) screen through the host's navigator. */
    fun navigate(navigator: map.FragmentNavigator) {
        navigator.createPageFragment(10030, false)
    }

    fun cancelSearch() {
        // The check skips a search that was never started or has already finished or been
        // disposed. The field is not cleared afterwards.
        if (searchDisposable != null && !searchDisposable!!.isDisposed) {
            Logger.instance.info("Cancelling previous search")
            searchDisposable?.dispose()
        }
    }

    /**
     * Loads the feed's filters into statusState; a failure goes to errorState.
     */
    fun getEventsData() {
        // On success the filters replace statusState's value.
        compositeDisposable.add(discoverRepository.fetchFeed()
            .subscribe({ statusState.value = it }, { errorState.value = it }))
    }

    /**
     * Loads the events matching params and hands them to onLoaded with the index of the section
     * they belong to; a failure goes to errorState.
     */
    fun getEventsFiltered(index: Int, params: Map<String, String>, onLoaded: (Int, List<DiscoverEventItem>) -> Unit) {
        // Every component's list is flattened into one list of DiscoverEventItem, so components
        // with 2 and 3 entries give 5 items. A null result or list gives an empty list rather than
        // an error.
        compositeDisposable.add(discoverRepository.feedApi.getArticles(params)
            .map { model -> model.result?.components.orEmpty().flatMap { it.list.orEmpty() }.map { DiscoverEventItem(it) } }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ onLoaded(index, it) }, { errorState.value = it }))
    }

    /**
     * Cancels any running search and starts one for keyword; the found articles go to
     * filterOptions, a failure to errorState.
     */
    fun onSearch(keyword: String) {
        // The previous search is cancelled before the new one starts, so its results cannot
        // overwrite the newer ones.
        cancelSearch()
        // The keyword is sent as the "query" parameter, and matching entries from all components
        // are flattened into filterOptions.
        searchDisposable = discoverRepository.feedApi.getArticles(mapOf("query" to keyword))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ model -> filterOptions.value = model.result?.components.orEmpty().flatMap { it.list.orEmpty() } },
                { errorState.value = it })
    }

    /**
     * With add false, the first event with a matching id is removed. With add true, a new item
     * built from the card goes in at the front of the list.
     */
    fun updateEventList(event: EventCard, add: Boolean) {
        val liked: TalvoTixData? = eventsState.value
        if (liked != null) {
            // The held list must be mutable at runtime, or the cast fails.
            val events: MutableList<DiscoverEventItem> = liked.talvoTixList as MutableList<DiscoverEventItem>
            var index: Int
            if (!add) {
                index = -1
                for (i in events.indices) {
                    if (events.get(i).id == event.id) {
                        index = i
                        break
                    }
                }
                // An id with no match leaves the list unchanged.
                if (index > -1) events.removeAt(index)
            } else {
                if (!events.isEmpty()) for (i in events.indices) if (events.get(i).id == event.id) break
                events.add(
                    0, DiscoverEventItem(
                        event.id, "event", "",
                        event.imageBg, event.deepLink, event.title, event.dateString, "", "", 0, event.isLiked, event.deepLink, "", "", "",
                        false, false, null
                    )
                )
            }
        }
        // The same, possibly changed, object is set again so observers are notified; a null value
        // stays null.
        eventsState.value = liked
    }

    companion object {
        /**
         * The first argument to RxUtils.delayed in init.
         */
        private const val REFRESH_TIME: Long = 3
    }
}
