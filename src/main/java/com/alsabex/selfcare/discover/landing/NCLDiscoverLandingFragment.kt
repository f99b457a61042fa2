/*
 * Shows a paged Discover feed in a RecyclerView, with pull-to-refresh, a tappable search bar and a
 * floating action button whose visibility follows a remote flag and the scroll state.
 * onViewCreated builds the adapter and an NCLDiscoverLandingPresenter from the injected API, the
 * shared view model and the repository. loadData resets paging and asks the presenter for the
 * first page. The view callbacks onDataLoaded, updateItemsAt and setItems then change the
 * adapter's lists. currentPage and totalPages are shared between loadData and onDataLoaded.
 */
package com.alsabex.selfcare.discover.landing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.ViewUtils
import app.discover.DiscoverFeedEvents
import app.discover.DiscoverFeedItem
import contract.DiscoverPresenter
import app.discover2.DiscoverLandingView
import app.discover2.RefreshFunction
import app.events.DiscoverEventItem
import app.network.mapper.FeedRepository
import newsfeed.FilterOption
import app.notifications.ui.DiscoverViewModel
import app.payment.prefs.UserGuide
import app.presenter.PresenterFragment
import app.prefs.AppConfig
import app.ui.click2.ClickRouter
import app.ui.click2.FragmentObserver2
import com.alsabex.selfcare.dashboard.telco.view.dialog.ActionClickListener
import com.alsabex.selfcare.discover.data.ComponentType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.widget.SwipeToRefresh
import com.alsabex.selfcare.v2.ecosystem.instrumentation.DiscoverInstrumentation
import com.google.android.material.floatingactionbutton.FloatingActionButton
import discover.network.DiscoverApi
import remoteconfig.FeatureFlags
import config.ServiceLocator
import map.FragmentNavigator
import logging.Logger2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NCLDiscoverLandingFragment : PresenterFragment<DiscoverPresenter>(), DiscoverLandingView {

    var callbacks: FragmentNavigator? = null
    lateinit var recyclerView: RecyclerView
    lateinit var melviMexFab: FloatingActionButton

    /**
     * Pages are counted from FIRST_PAGE_INDEX + 1, so with an index of 0 the first page requested
     * is 1. onDataLoaded overwrites both counters with the page and total reported in each
     * response.
     */
    var currentPage: Int = FIRST_PAGE_INDEX + 1
    var totalPages: Int = FIRST_PAGE_INDEX + 1

    private val dataSource: DiscoverApi by inject()
    private val repository: FeedRepository by inject()
    private val settings: AppConfig by inject()
    val instrumentation: DiscoverInstrumentation by inject()
    val viewModel: DiscoverViewModel by sharedViewModel()
    private val remoteConfig: FeatureFlags by lazy { ServiceLocator.get(FeatureFlags::class.java) }

    private lateinit var swipeToRefresh: SwipeToRefresh
    private val screenTrace = tracing.ScreenTrace("NCLDiscoverLandingFragment")
    lateinit var adapter: DiscoverLandingAdapter
    private val itemListener: DiscoverLandingAdapter.DiscoverCallback by lazy {
        LandingFragmentCallbacks(this)
    }
    /**
     * Each call also marks step 1 on the screen trace, including the calls from loadData and
     * onViewCreated.
     */
    fun setRefreshing(isRefreshing: Boolean) {
        swipeToRefresh.isRefreshing = isRefreshing
        screenTrace.step(1)
    }

    /** Loads the feed again from its first page; [showRefreshing] keeps the spinner on while it loads. */
    fun loadData(showRefreshing: Boolean) {
        setRefreshing(showRefreshing)
        currentPage = FIRST_PAGE_INDEX + 1
        presenter.loadFeedPage(currentPage)
    }

    /**
     * The case is chosen by adapter state and the reported page. With an empty adapter the items
     * are added with no trailing LOAD_MORE row. On page 1 with rows already shown, the list is
     * replaced by the new items plus one LOAD_MORE row, and extraItems is cleared. On any later
     * page, a trailing LOAD_MORE row is removed, the items are appended and a new LOAD_MORE row
     * follows. Example: 10 rows ending in LOAD_MORE and a page 2 of 5 items removes row 9, so
     * insertedFrom is 9, rows 9–13 are new and row 14 is LOAD_MORE.
     */
    override fun onDataLoaded(data: DiscoverFeedEvents) {
        currentPage = data.page
        totalPages = data.totalPages
        adapter.setLoadMoreState(true)
        val items = data.feedEventItems
        val index = currentPage
        if (adapter.items.isEmpty()) {
            adapter.items.addAll(items)
            adapter.notifyDataSetChanged()
        } else if (index == 1) {
            adapter.items = items
            adapter.items.add(DiscoverFeedItem(ComponentType.LOAD_MORE))
            adapter.extraItems.clear()
            adapter.notifyDataSetChanged()
        } else {
            // This branch is only reached when adapter.items is non-empty, so lastItemPos is at
            // least 0.
            val lastItemPos = adapter.items.size - 1
            if (adapter.items[lastItemPos].type == ComponentType.LOAD_MORE) {
                adapter.items.removeAt(lastItemPos)
            }
            val insertedFrom = adapter.items.size
            adapter.items.addAll(items)
            adapter.items.add(DiscoverFeedItem(ComponentType.LOAD_MORE))
            adapter.notifyItemRangeInserted(insertedFrom, items.size)
        }
        swipeToRefresh.isRefreshing = false
    }

    /**
     * Replaces the events inside the existing row in place. index must be a valid position in
     * adapter.items, and only that row is rebound.
     */
    override fun updateItemsAt(index: Int, items: List<DiscoverEventItem>) {
        adapter.items[index].discoverEventItems.clear()
        adapter.items[index].discoverEventItems.addAll(items)
        adapter.notifyItemChanged(index)
    }

    override fun setItems(items: List<FilterOption>) {
        adapter.filterItems = items
        // The filtered rows show the selected date filter's label, so they bind again.
        adapter.notifyDataSetChanged()
    }

    override fun isFeatureEnabled(): Boolean {
        return remoteConfig.isDiscoverEnabled()
    }

    override fun onError(throwable: Throwable) {
        Logger2.tree.d(throwable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // callbacks stays null when the host context does not implement FragmentNavigator.
        callbacks = context as? FragmentNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.ncl_fragment_discover_landing, container, false)
        swipeToRefresh = root.findViewById<SwipeToRefresh>(R.id.ncl_fragment_discover_landing_swiperefresh).apply {
            setOnRefreshListener(RefreshFunction(this@NCLDiscoverLandingFragment, 0))
        }

        // Each time the view is created, the landing page is recorded as visited and true is
        // posted to movieDetailsDialogShown.
        UserGuide.getInstance().apply {
            putBoolean("discover_landing_page_visited", true)
            movieDetailsDialogShown.postValue(true)
        }
        root.findViewById<TextView>(R.id.tvEventSearchBar).apply {
            setOnClickListener(ClickRouter(this@NCLDiscoverLandingFragment, 2))
        }
        recyclerView = root.findViewById(R.id.discover_landing_rvData)
        melviMexFab = root.findViewById(R.id.ncl_fragment_daily_pack_fab)
        return  root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is created here, after onCreateView has assigned recyclerView. onDataLoaded,
        // updateItemsAt and setItems read the lateinit adapter, so they need this method to have
        // run first.
        adapter = DiscoverLandingAdapter(itemListener, instrumentation)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.isNestedScrollingEnabled = false

        NCLDiscoverLandingPresenter(this, dataSource, viewModel, repository)
        screenTrace.begin()
        setRefreshing(false)

        // At creation the FAB is shown only when the flag is on. The scroll listener below then
        // hides it during any scroll and shows it again on idle only if the flag is still on.
        if (remoteConfig.isMelviMexEnabled()) {
            melviMexFab.show()
        }
        else {
            melviMexFab.hide()
        }
        melviMexFab.setOnClickListener(ActionClickListener(this, 1))
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // No scrolling
                        if (remoteConfig.isMelviMexEnabled()) {
                            melviMexFab.show()
                        }
                    }
                    else -> {
                        // Scrolling
                        melviMexFab.hide()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // When the last row becomes visible, scrolling is stopped. Example: with 15 rows,
                // reaching position 14 halts a fling.
                if (lastVisibleItemPosition == adapter.itemCount - 1) {
                    // The end of the list has been reached
                    recyclerView.stopScroll()
                }
            }
        })
        // Observing against viewLifecycleOwner ties the observer to the view, so it is removed
        // when the view is destroyed.
        viewModel.eventsState.observe(viewLifecycleOwner, FragmentObserver2(this, 1))

        screenTrace.end()
    }

    companion object {
        const val FIRST_PAGE_INDEX = 0
    }

    override fun onHomePressed() {
        // Hides the soft keyboard through the window's decor view. The call is skipped when there
        // is no activity or window.
        activity?.window?.decorView?.let { rootView ->
            ViewUtils.hideKeyboard(rootView)
        }
    }

    override fun getScreenName(): String {
        return "NCLDiscoverLandingFragment"
    }

    override fun getStartupMessage(): String {
        return "Discover Landing"
    }
}
