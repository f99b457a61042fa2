/*
 * Shows a pack screen built from two stacked lists: a giveaway list and a discover list of movies
 * and events. Clicks in these lists become analytics calls, a stored claim time, article actions
 * and navigation. On each resume the fragment asks the injected DiscoverViewModel to reload the
 * dashboard and shows the refresh spinner. The view model's results and errors LiveData are
 * observed by MelviMexObserver and DispatchObserver, which receive this fragment and the header.
 * Navigation goes through the host when it implements FragmentNavigator; otherwise every
 * navigation call does nothing.
 */
package com.alsabex.selfcare.discover.melvimex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.event.MelviMexInstrumentation
import com.alsabex.api.model.newsfeed.ArticleActionType
import com.alsabex.selfcare.discover.movies.FilteredMovieAdapter
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.fragment.DiscoverDashboardFragment.SubPage
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.util.webview.WebViewActivity
import com.alsabex.selfcare.v2.ecosystem.instrumentation.DiscoverInstrumentation
import remoteconfig.FeatureFlags
import config.ServiceLocator
import map.FragmentNavigator
import app.melvimex.ComponentContainer
import app.melvimex.EventContainer
import app.melvimex.MovieContainer
import org.koin.android.ext.android.inject
import app.payment.prefs.UserGuide
import app.callbacks3.MelviMexAdapter
import app.callbacks3.MelviMexObserver
import app.callbacks3.DiscoverViewModel
import app.callbacks3.DispatchObserver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class MelviMexFragment : BaseFragment(), WeeklyPackDiscoverAdapter.DeepLinkListener {

    /**
     * Assigned in onViewCreated. It is public, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var weeklyPackAdapter: MelviMexAdapter
    lateinit var discoverAdapter: WeeklyPackDiscoverAdapter
    private var navigator: FragmentNavigator? = null
    private lateinit var refreshLayout: SwipeRefreshLayout
    /**
     * Koin resolves these injected dependencies on first access, not when the fragment is
     * constructed.
     */
    private val sharedPrefs by inject<UserGuide>()
    private val melviMexViewModel by inject<DiscoverViewModel>()
    private val instrumentation by inject<DiscoverInstrumentation>()
    /**
     * Set from outside this class. A null value reaches the giveaway analytics meta as an empty
     * value.
     */
    var sourceScreen: String? = null
    /**
     * Looked up only when the giveaway link is first clicked.
     */
    private val remoteConfig by lazy { ServiceLocator.get(FeatureFlags::class.java) }
    /**
     * Enabled state follows the spinner. While not refreshing, the layout is disabled, so the user
     * cannot pull to start a refresh. In this class, loads start only from onResume.
     */
    fun setRefreshing(isRefreshing: Boolean) {
        refreshLayout.apply {
            this.isRefreshing = isRefreshing
            isEnabled = isRefreshing
        }
    }

    override fun getScreenName(): String {
        return "MelviMexFragment"
    }

    override fun getStartupMessage(): String {
        return "Discover Daily Pack"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host does not implement FragmentNavigator. Every navigator?. call below
        // then silently does nothing.
        navigator = context as? FragmentNavigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_ncl_daily_pack, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from pages opened here. The spinner stays until
        // setRefreshing(false) is called.
        melviMexViewModel.loadWeeklyPackDashboardData()
        setRefreshing(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        instrumentation.getDiscoverViewModel()?.trackViewMelviMex()
        refreshLayout = view.findViewById(R.id.srlRefresh)
        // Keeps the gesture off until onResume turns refreshing on.
        refreshLayout.isEnabled = false
        val headerLayout = view.findViewById<MelviMexHeaderLayout>(R.id.melviMexHeaderLayout)
        // The header's back text and back icon both invoke this, so closing is tracked and then
        // handled as a back press.
        headerLayout.headerCloseListener = {
            instrumentation.getDiscoverViewModel()?.trackCloseClick()
            activity?.onBackPressed()
        }
        // Starts hidden. The header is handed to MelviMexObserver together with the results.
        headerLayout.isVisible = false
        val weeklyListView = view.findViewById<RecyclerView>(R.id.weeklyPackList)
        // Without an animator, replacing the list data does not animate item changes.
        weeklyListView.itemAnimator = null
        // Built with empty data, so the list is blank until new data is given to the adapter.
        weeklyPackAdapter = MelviMexAdapter(
            onAddClick = {
                instrumentation.getDiscoverViewModel()?.trackGiveawayLinkClick()
                val winnersPageLink = remoteConfig.getGiveawayWinnersLink()
                if (winnersPageLink.isNotEmpty()) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("x-url", winnersPageLink)
                    startActivity(intent)
                }
            },
            onItemClick =
                { data ->
                    data.apply {
                        val child = melviMexChildViewData

                        // Built once and shared by every action branch below. A null id is sent as
                        // an empty value.
                        val meta = MelviMexInstrumentation.GiveawayMeta(
                            child.dataId ?: "",
                            child.title,
                            sourceScreen
                                ?: "",
                            contentPosition,
                            child.category.name,
                            child.subHeader
                        )
                        when (action) {
                            // A claim stores the current UTC time under
                            // last_daily_pack_claim_time, as year-month-day, a literal T, 24-hour
                            // time and a literal Z. It then posts true to movieDetailsDialogShown.
                            MelviMexChildAdapter.Action.UNLOCK -> {
                                instrumentation.getDiscoverViewModel()?.trackUnlockGiveawayClick(meta)
                                val timeZone = TimeZone.getTimeZone("UTC")
                                val calendar = Calendar.getInstance(timeZone)
                                // The time is formatted in UTC. The Z
                                // is quoted, so it is written as a literal character.
                                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                                    .apply {
                                        this.calendar = calendar
                                        this.timeZone = timeZone
                                    }
                                val formattedDate: String = dateFormat.format(Date())
                                sharedPrefs.putString(
                                    "last_daily_pack_claim_time",
                                    formattedDate,
                                    false
                                )
                                sharedPrefs.movieDetailsDialogShown.postValue(true)
                            }
                            MelviMexChildAdapter.Action.VIEW -> {
                                instrumentation.getDiscoverViewModel()?.trackGiveawayUnlocked(meta)
                                child.dataId?.let {
                                    // The request is fire-and-forget: subscribe has no callbacks,
                                    // so success is ignored and errors are only logged. A null
                                    // dataId skips the request, but the click is still tracked.
                                    melviMexViewModel.discoverRepository.sendArticleActionById(
                                        it,
                                        ArticleActionType.unlocked
                                    ).logErrors().subscribe()
                                }

                            }
                            // Same pattern as VIEW, with the redeem action type instead of
                            // unlocked.
                            MelviMexChildAdapter.Action.REDEEM -> {
                                instrumentation.getDiscoverViewModel()?.trackGiveawayUnlocked(meta)
                                child.dataId?.let {
                                    melviMexViewModel.discoverRepository.sendArticleActionById(
                                        it,
                                        ArticleActionType.redeem
                                    ).logErrors().subscribe()
                                }
                            }
                            MelviMexChildAdapter.Action.SHOW_DETAIL -> {
                                instrumentation.getDiscoverViewModel()?.trackGiveawayUnlocked(meta)
                                val bundle = Bundle()
                                // Uses dataCode, not dataId, as the article id passed to the
                                // opened page.
                                bundle.putString("feed_article_id", child.dataCode)
                                navigator?.createFragment(
                                    10009,
                                    false,
                                    bundle
                                )

                            }
                        }
                    }
                },
            melviMexData = emptyList()
        )
        weeklyListView.adapter = weeklyPackAdapter
        weeklyListView.layoutManager = LinearLayoutManager(requireContext())

        val weeklyPackDiscoverList = view.findViewById<RecyclerView>(R.id.weeklyPackDiscoverList)
        weeklyPackDiscoverList.itemAnimator = null
        // Passes this fragment as the deep-link listener, so see-all taps on containers come back
        // to onDeepLinkClicked.
        discoverAdapter = WeeklyPackDiscoverAdapter(
            onDiscoverMore = {
                val bundle = Bundle()
                bundle.putString("sub_page", SubPage.MOVIES.type)
                bundle.putBoolean("reload_sub_page", true)
                navigator?.createFragment(10004, false, bundle)
            },
            onTrackEvent = { link, parameters ->
                instrumentation.getDiscoverViewModel()?.trackSeeAllEventsClick(parameters)
                if (link != null) {
                    val clearAllFragmentsFromStack = bundleOf("clear_all_fragments_from_stack" to false)
                    navigator?.handleEvent(link, null, clearAllFragmentsFromStack)
                }
            },
            weeklyPackData = emptyList(),
            deepLinkListener = this,
            onMovieSelected = { data ->
                data.apply {
                    val map = movieData
                    // With no movieData, the click is ignored entirely, including tracking.
                    if (map != null) {
                        instrumentation.getDiscoverViewModel()?.trackEventTileClick(map)
                        when (data.action) {
                            FilteredMovieAdapter.Action.SHOW_DETAIL -> {
                                val bundle = Bundle()
                                // The map must hold all three keys as String values; a missing key
                                // or another type makes the cast throw.
                                bundle.putString(
                                    "movie_id",
                                    map["movieContentId"] as String
                                )
                                bundle.putString("movie_name", map["movie_name"] as String)
                                bundle.putString("movie_poster_url", map["movie_poster_url"] as String)
                                val sharedElementsModel = movieTransition
                                bundle.putParcelable(
                                    "shared_elements_model",
                                    sharedElementsModel
                                )
                                // The transition model travels in the bundle, while the shared
                                // views map is empty.
                                navigator?.createFragmentWithViews(
                                    pageId = 10037,
                                    isEventPost = false,
                                    args = bundle,
                                    sharedViews = emptyMap(),
                                    target = "MelviMexFragment"
                                )
                            }
                            else -> {}
                        }
                    }
                }
            }
        )
        weeklyPackDiscoverList.adapter = discoverAdapter
        weeklyPackDiscoverList.layoutManager = LinearLayoutManager(requireContext())

        // Bound to viewLifecycleOwner, so the observers stop when the view is destroyed and are
        // added again on the next onViewCreated.
        melviMexViewModel.results.observe(
            viewLifecycleOwner,
            MelviMexObserver(this, headerLayout)
        )
        melviMexViewModel.errors.observe(
            viewLifecycleOwner,
            DispatchObserver(
                this, 0
            ))
    }

    /**
     * Tracks movie and event containers separately. Any container type, tracked or not, is then
     * navigated through handleEvent without clearing the back stack.
     */
    override fun onDeepLinkClicked(
        clickAction: String,
        component: ComponentContainer
    ) {
        if (component is MovieContainer) {
            instrumentation.getDiscoverViewModel()?.trackSeeAllMovies(component.title)
        } else if (component is EventContainer) {
            instrumentation.getDiscoverViewModel()?.trackSeeAllEvents(component.title)
        }
        val clearAllFragmentsFromStack = bundleOf("clear_all_fragments_from_stack" to false)
        navigator?.handleEvent(clickAction, null, clearAllFragmentsFromStack)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
