/*
 * Hosts a swipeable dashboard of one or two QuiltV2Fragment pages under a pull-to-refresh layout,
 * with an optional tab strip and an offline banner. onViewCreated must run first: it binds the
 * lateinit views, builds the adapter and wires the shared view models, so that the loading flag
 * drives the refresh spinner and the error code drives the offline view. A pull-to-refresh asks
 * the current page's view model to fetch that page's API path again. The adapter derives each
 * page's path and title from feature flags, the user type and remote config, and fixes item ids so
 * pages can later be found by their fragment tag.
 */
package com.alsabex.selfcare.v2.quiltV2.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import region.BuildCountryConfig
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.callback2.SphereActionListener
import crash.CrashReporter
import app.callbacks7.DashboardViewModel
import app.navigation.SessionStatus
import app.prefs.AppConfig
import app.quilt.TabTextStyler
import app.remoteconfig.MultiSimConfig
import app.remoteconfig.PlanConfigProvider
import config.ServiceLocator
import app.settings.FeatureFlags
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.google.android.material.tabs.TabLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.java.KoinJavaComponent
import quilt2.QuiltStatusViewModel

class DashboardPagerFragment:
        BaseFragment(),
        SwipeRefreshLayout.OnRefreshListener,
        SwipeRefreshLayout.OnChildScrollUpCallback {

    /**
     * Looked up on first use rather than at construction, and read in onViewCreated for the plan
     * name.
     */
    private val remoteConfigProvider by lazy {
        ServiceLocator.get(PlanConfigProvider::class.java)
    }

    lateinit var dashboardPagerAdapter: DashboardPagerAdapter
    lateinit var viewPager: ViewPager
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var offlineView: View

    /**
     * Both view models come from sharedViewModel, so they are scoped to the host activity rather
     * than to this fragment.
     */
    private val dashboardViewModel: QuiltStatusViewModel by sharedViewModel()
    private val mainViewModel: DashboardViewModel by sharedViewModel()

    private val credentialsPreferences: AppConfig by KoinJavaComponent.inject(AppConfig::class.java)
    private val trackingManager by inject<SphereActionListener>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dashboard_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        offlineView = view.findViewById(R.id.rlOffline)
        viewPager = view.findViewById(R.id.pager)

        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).apply {
            setOnRefreshListener { this@DashboardPagerFragment.onRefresh() }
            setOnChildScrollUpCallback(this@DashboardPagerFragment)
            setColorSchemeResources(R.color.circlesSeconday_02)
            // Starts in the refreshing state so the spinner shows until the first isLoading value
            // arrives.
            isRefreshing = true
        }

        // The adapter uses this fragment's child fragment manager, so the pages are nested under
        // this fragment.
        dashboardPagerAdapter = DashboardPagerAdapter(viewPager, this, credentialsPreferences)
        viewPager.adapter = dashboardPagerAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                // pull-to-refresh only while the pager is idle
                if (!swipeRefreshLayout.isRefreshing) {
                    // Disabling the layout during a drag keeps a sideways swipe from being read as
                    // a pull; while a refresh runs, the enabled state is left alone.
                    swipeRefreshLayout.isEnabled = state == ViewPager.SCROLL_STATE_IDLE
                }
            }
        })

        mainViewModel.loadUserInfo()
        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)
        // Should the tab layout be visible?
        if(FeatureFlags.getInstance().isNewDashboardRoamingEnabled() &&
                !credentialsPreferences.isDownstreamSubscription()){
            // setup text styler
            tabLayout.addOnTabSelectedListener(TabTextStyler())
            // setup with view pager
            tabLayout.setupWithViewPager(viewPager)
        } else {
            // Tabs are hidden when the roaming dashboard flag is off or the subscription is
            // downstream, the same cases in which getCount falls back to one page unless the
            // multi-SIM conditions hold.
            tabLayout.visibility = View.GONE
        }

        dashboardViewModel.isLoading.observe(viewLifecycleOwner,
                Observer { isLoading ->
                    swipeRefreshLayout.isRefreshing = isLoading
                })
        // Any code other than the offline one, including null, hides the banner.
        dashboardViewModel.errorCode.observe(viewLifecycleOwner,
                Observer { toggleOfflineView(it) })

        val plan = remoteConfigProvider.config().planName()
        // A missing plan name is passed as an empty string.
        trackingManager.onPlanChanged(plan ?: "", false, true)
    }

    private fun toggleOfflineView(errorCode: Int?) {
        when (errorCode) {
            RemoteConstants.OFFLINE_ERROR_CODE -> offlineView.visibility = View.VISIBLE
            else -> offlineView.visibility = View.GONE
        }
    }

    override fun getScreenName(): String = "DashboardPagerFragment"

    override fun getStartupMessage(): String = "DashboardPagerFragment"

    /**
     * Lets the visible page decide whether its content can still scroll up; when no page fragment
     * is found, false lets the pull gesture start.
     */
    override fun canChildScrollUp(layout: SwipeRefreshLayout, target: View?): Boolean {
        return dashboardPagerAdapter
                .getFragmentAt(viewPager.currentItem)
                ?.canChildScrollUp(layout, target) ?: false
    }

    override fun onRefresh() {
        // Both lateinit fields throw if read before onViewCreated sets them, so their state is
        // checked before any use.
        val adapterInitialized = ::dashboardPagerAdapter.isInitialized
        val refreshLayoutInitialized = ::swipeRefreshLayout.isInitialized
        // A call while not resumed is reported along with the init state, but the refresh still
        // goes ahead.
        if(!isResumed){
            val extraInfo = "dashboardPagerAdapter: $adapterInitialized" +
                    "swipeRefreshLayout: $refreshLayoutInitialized"
            val exception = Throwable("onRefresh() called while not resumed!\n$extraInfo")
            CrashReporter.getInstance().report(exception)
        }
        if (adapterInitialized){
            // Only the visible page refetches, using its own API path.
            dashboardPagerAdapter
                    .getFragmentAt(viewPager.currentItem)
                    ?.apply {viewModel.fetchAndPublish(apiPath, true)}
        }
        if (refreshLayoutInitialized){
            swipeRefreshLayout.isRefreshing = true
        }
    }

    override fun onBackNavigated() {
        arguments = params
        // With no tab argument, the local page is assumed.
        val tab = arguments?.getString("tab")
                ?: "local"
        val show = arguments?.getString("show")

        // the roaming and multi SIM tabs are the second page
        val page = if (tab == "roaming" || tab == "multisim") 1 else 0
        if (show != null) {
            // Posting queues the selection on the pager's message queue instead of running it
            // inside this callback, and it happens only when a show argument is given.
            viewPager.post(TabSelectRunnable(this, page, show))
        }
    }

    companion object{
        /** Starts at index zero. */
        const val DEFAULT_PAGE_INDEX = 0
    }

    /**
     * Page count, API paths and titles all follow the same checks: first the multi-SIM flag,
     * user-type eligibility and remote config, then the roaming flag and downstream status.
     */
    class DashboardPagerAdapter(pager: ViewPager,
                                fragment: Fragment,
                                private val credentialsPreferences: AppConfig):

            FragmentPagerAdapter(fragment.childFragmentManager,
                    FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private val pagerId = pager.id
        private val childFragmentManager = fragment.childFragmentManager
        private val context = pager.context

        /**
         * Example: an eligible multi-SIM user gets 2; otherwise the count is 2 with roaming on and
         * not downstream, else 1. Each result is cached and returned while the user type is empty,
         * and before any result that cache is 0.
         */
        override fun getCount(): Int {
            // keep the last count while the user type is not known yet
            if(TextUtils.isEmpty(credentialsPreferences.userType)) return cachedCount

            var pageCount = 2
            if (FeatureFlags.getInstance().isMultiSimDashboardEnabled() &&
                    userTypeResolver.isMultiSimEligible(credentialsPreferences.userType) &&
                    remoteConfig.isEnabled()) {
                cachedCount = pageCount
                return pageCount
            }
            if (!FeatureFlags.getInstance().isNewDashboardRoamingEnabled() ||
                    credentialsPreferences.isDownstreamSubscription())
                pageCount = 1

            cachedCount = pageCount
            return pageCount
        }

        /**
         * Index 0 always loads the dashboard path, and index 1 loads the multi-SIM path when the
         * multi-SIM conditions hold, else the roaming path; index and path reach QuiltV2Fragment
         * as its arguments.
         */
        override fun getItem(index: Int): Fragment {
            val args = Bundle()
            args.putInt("arg_pos",index)
            args.putString("x-api-path",
                    when(index){
                        0 -> "dashboard"
                        1 -> when {
                            FeatureFlags.getInstance().isMultiSimDashboardEnabled()
                            && userTypeResolver.isMultiSimEligible(credentialsPreferences.userType)
                            && remoteConfig.isEnabled() -> "multi-sim-dashboard"
                            else -> "dashboard-roaming"
                        }
                        else ->  ""
                    })
            require(args.containsKey("x-api-path")) { "Api path must be provided" }
            return QuiltV2Fragment().apply { arguments = args }
        }

        /**
         * Titles use the same conditions as getItem, so page 0 reads primary SIM or local and page
         * 1 reads multi-SIM or roaming, matching the loaded path.
         */
        override fun getPageTitle(position: Int) =
            when(position){
                0 -> when{
                    FeatureFlags.getInstance().isMultiSimDashboardEnabled()
                            && userTypeResolver.isMultiSimEligible(credentialsPreferences.userType)
                            && remoteConfig.isEnabled() ->
                                context.getString(R.string.dashboard_tab_primary_sim)
                    else -> context.getString(R.string.dashboard_tab_local)
                }
                1 -> when{
                    FeatureFlags.getInstance().isMultiSimDashboardEnabled()
                            && userTypeResolver.isMultiSimEligible(credentialsPreferences.userType)
                            && remoteConfig.isEnabled() ->
                                context.getString(R.string.dashboard_tab_multisim)
                    else -> context.getString(R.string.dashboard_tab_roaming)
                }
                else -> ""
            }

        /**
         * These are set in declaration order when the adapter is built, before the pager calls
         * getCount; remoteConfig is fetched only on first use.
         */
        private val userTypeResolver: SessionStatus = BuildCountryConfig()
        private val remoteConfig by lazy {
            ServiceLocator.get(MultiSimConfig::class.java)
        }
        private var cachedCount = 0

        /**
         * Ids are 1000 plus the position; getFragmentAt relies on the same offset.
         */
        override fun getItemId(position: Int): Long {
            return 1000L + position
        }

        /**
         * Rebuilds the tag FragmentPagerAdapter gives its fragments from the pager id and item id;
         * for example, pager id 42 and item 1 give "android:switcher:42:1001". The result is null
         * when that page has not been created yet.
         */
        fun getFragmentAt(currentItem: Int): QuiltV2Fragment? {
            return childFragmentManager.findFragmentByTag(
                    "android:switcher:" + pagerId + ':' + (1000L + currentItem))
                    as QuiltV2Fragment?
        }
    }
}
