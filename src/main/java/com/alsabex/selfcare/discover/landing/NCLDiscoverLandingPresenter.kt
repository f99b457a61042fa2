/*
 * Presents the discover landing. It loads feed pages from the API, maps them, drops curated
 * sections when the view has that feature off, hands the result to the view and publishes the
 * liked section through the shared view model. Navigation methods record a click-stream event
 * where needed and then ask the given navigator to open a page by number. Feed requests and like
 * or share actions are kept as subscriptions in one CompositeDisposable, which release() disposes.
 */
package com.alsabex.selfcare.discover.landing

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import discover.network.DiscoverApi
import app.instrumentation.ClickStreamTracker
import com.alsabex.api.model.newsfeed.ArticleActionType
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.discover.data.ComponentType
import contract.DiscoverPresenter
import app.discover2.DiscoverLandingView
import app.discover2.LiveDataObserver
import app.dashboard.observers.FragmentResultConsumer
import app.events.DiscoverEventItem
import app.events.EventCard
import app.discover.DiscoverFeedEvents
import talvotix.TalvoTixData
import app.discover.mapper.DiscoverResponseMapper
import map.FragmentNavigator
import app.presenter.PresenterFragment
import app.network.mapper.FeedRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import app.measurement.AppUtils
import app.notifications.ui.DiscoverViewModel
import java.util.Arrays

/**
 * Construction registers this presenter on the view. The view must therefore be a
 * PresenterFragment, and observeFeed also needs it to be a LifecycleOwner; either cast throws
 * ClassCastException otherwise.
 */
class NCLDiscoverLandingPresenter(
    val view: DiscoverLandingView,
    val feedApi: DiscoverApi,
    val discoverEventsViewModel: DiscoverViewModel,
    val discoverRepository: FeedRepository
) : DiscoverPresenter {

    companion object {
        // Drops curated items when the view has them switched off, then publishes the liked section.
        fun handleFeedResult(presenter: NCLDiscoverLandingPresenter, discoverFeedEvents: DiscoverFeedEvents?) {
            if (discoverFeedEvents != null) {
                if (!presenter.view.isFeatureEnabled()) {
                    // Removal happens in place and before onDataLoaded, so the view never receives
                    // curated items while the feature is off.
                    discoverFeedEvents.feedEventItems.removeAll { it.type == ComponentType.CURATED }
                }
                presenter.view.onDataLoaded(discoverFeedEvents)

                // first throws NoSuchElementException when no LIKE section is present, after the
                // view has already received the data.
                val liked =
                    discoverFeedEvents.feedEventItems.first { it.type == ComponentType.LIKE }
                // A missing metadata title becomes an empty string.
                presenter.discoverEventsViewModel.eventsState.value =
                    TalvoTixData(liked.metadata?.title ?: "", liked.discoverEventItems)
            }
        }
    }

    /**
     * Holds every subscription this presenter starts. Once release() has disposed it, RxJava
     * disposes anything added later at once.
     */
    var disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        (view as PresenterFragment<DiscoverPresenter>).presenter = this
    }

    override fun reset() {

    }

    /** Opening the landing loads its date filters and the feed's first page. */
    override fun start() {
        observeFeed()
        loadFeedPage(NCLDiscoverLandingFragment.FIRST_PAGE_INDEX + 1)
    }

    override fun stop() {}
    override fun release() {
        disposables.dispose()
    }

    override fun loadFeedPage(page: Int) {
        // The request runs on the io scheduler. Because map comes after observeOn,
        // DiscoverResponseMapper runs on the main thread, as does handleFeedResult. Errors go to
        // FragmentResultConsumer instead of the success branch.
        disposables.add(
                feedApi.getFeed(page)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(DiscoverResponseMapper())
                        .subscribe(
                                { discoverFeedEvents ->
                                    run {
                                        handleFeedResult(this, discoverFeedEvents as DiscoverFeedEvents?)
                                    }
                                },
                                FragmentResultConsumer(this, 3)
                        )
        )
    }

    override fun openNewsFeed(navigator: FragmentNavigator) {
        // The three tracking open methods record the click first and then navigate, each passing
        // the same single-entry list as the last argument.
        ClickStreamTracker.track(
            "c9b719ca-783b-4998-a655-eeedee04d2d8",
            ViewIdentifierType.uuid,
            null,
            UserAction.click,
            arrayListOf("7e90c885-0b64-44e2-8d29-521ae496889b"),
        )

        navigator.createPageFragment(10008, false)
    }

    override fun openCategory(navigator: FragmentNavigator) {
        ClickStreamTracker.track(
            "188b1354-f2d7-49dc-8930-c4f8a5755d12",
            ViewIdentifierType.uuid,
            null,
            UserAction.click,
            Arrays.asList("7e90c885-0b64-44e2-8d29-521ae496889b"),
        )

        navigator.createPageFragment(10012, false)
    }

    override fun openDealsPage(navigator: FragmentNavigator) {
        ClickStreamTracker.track(
            "d3d89df6-87da-4fc3-8f0e-4b163b9ed479",
            ViewIdentifierType.uuid,
            null,
            UserAction.click,
            arrayListOf("7e90c885-0b64-44e2-8d29-521ae496889b"),
        )

        navigator.createPageFragment(10030, false)
    }

    override fun openFilter(navigator: FragmentNavigator, filter: HashMap<String, String>) {
        val bundle = Bundle()
        // HashMap is Serializable, so the whole filter map travels in the bundle under this key
        // for the opened fragment.
        bundle.putSerializable("ncl_discover_filter_key", filter)
        navigator.createFragment(10008, false, bundle)
    }

    override fun openCinemaSelect(navigator: FragmentNavigator) {
        navigator.createPageFragment(10028, false)
    }

    override fun observeFeed() {
        // Asks the view model to fetch its events, then watches statusState for as long as the
        // view's lifecycle allows.
        discoverEventsViewModel.getEventsData()

        discoverEventsViewModel.statusState.observe(
                view as LifecycleOwner,
                LiveDataObserver(this, 0)
        )
    }

    override fun openLink(navigator: FragmentNavigator, url: String?, title: String?) {
        navigator.handleEvent(url, title, null)
    }

    override fun onArticleLikeChanged(navigator: FragmentNavigator, any: EventCard, isLike: Boolean) {
        val action = if (isLike) ArticleActionType.like else ArticleActionType.unlike
        // The server call is fire-and-forget. The view model's list is updated at once, without
        // waiting for the request.
        disposables.add(discoverRepository.sendArticleAction(any.id, action).subscribe())
        discoverEventsViewModel.updateEventList(any, isLike)
    }

    override fun shareArticle(navigator: FragmentNavigator, any: DiscoverEventItem) {
        // Sharing only reports the action to the repository; nothing else changes here.
        disposables.add(
                discoverRepository.sendArticleAction(any.id, ArticleActionType.share).subscribe()
        )
    }

    override fun loadFilteredEvents(index: Int, params: HashMap<String, String>) {
        // The view model calls back with a position and list, and the view replaces just those
        // items.
        discoverEventsViewModel.getEventsFiltered(index, params) { position, list ->
            view.updateItemsAt(position, list)
        }
    }

}
