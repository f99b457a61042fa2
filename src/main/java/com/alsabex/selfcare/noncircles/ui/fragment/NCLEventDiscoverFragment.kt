/*
 * Shows a feed of discover events with close, filter and settings buttons and a progress layout
 * shown while a page loads. onCreateView inflates the layout, wraps it in DiscoverViewHolder and
 * wires the buttons. onViewCreated then reads the filters from the arguments and calls
 * refreshFeed, which sets the filter icon, picks a screen key and loads that page through
 * FeedRepository. The filter screen sends its result back through onActivityResult, which replaces
 * the arguments and reloads. The filters map, the reloadOnStart flag and the disposables are
 * shared by these steps, and viewHolder must be set before any refresh.
 */
package com.alsabex.selfcare.noncircles.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.container.NCLFeedContainer
import io.reactivex.disposables.CompositeDisposable
import app.home2.HomeBaseFragment
import app.instrumentation.ClickStreamTracker
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.payment.prefs.UserGuide
import app.network.mapper.FeedRepository
import app.notifications.ui.DiscoverViewModel

class NCLEventDiscoverFragment : HomeBaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * A null bundle leaves arguments null, so loadFilterArguments leaves filters empty and the
         * unfiltered page loads.
         */
        fun newInstance(bundle: Bundle?): NCLEventDiscoverFragment {
            val fragment = NCLEventDiscoverFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onAttach only when the host context implements FragmentNavigator; otherwise it stays
     * null and every navigation call here is silently skipped.
     */
    var listener: FragmentNavigator? = null
    /**
     * Maps a filter category to its selected ids joined by commas. loadFilterArguments replaces it
     * as a whole, and its keys and values decide the filter icon and screen key in refreshFeed.
     */
    private var filters: HashMap<String, String> = HashMap()
    private var container: NCLFeedContainer? = null
    private var backgroundColor = R.color.white

    val viewModel: DiscoverViewModel by sharedViewModel()
    private val discoverApi: FeedRepository by inject()

    val preferences: UserGuide by inject()
    private val disposables = CompositeDisposable()
    /**
     * Set in onStop only when a load was still showing progress, and reset at the start of each
     * refreshFeed.
     */
    private var reloadOnStart = false


    /**
     * Assigned in onCreateView; refreshFeed reads it unchecked, so calling it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewHolder: DiscoverViewHolder

    /** Runs delayed page updates on the main thread. */
    @JvmField val handler = android.os.Handler(android.os.Looper.getMainLooper())

    /** Opens the event's screen (16001, as articles do) with its id; nothing without a navigator. */
    fun openEvent(eventId: Int, args: Bundle?) {
        // A caller's bundle is changed in place and keeps the added event_id.
        val bundle = args ?: Bundle()
        bundle.putString("event_id", eventId.toString())
        listener?.createFragment(16001, false, bundle)
    }



    override fun getScreenName(): String = "NCLEventDiscoverFrag"

    override fun getStartupMessage(): String = "Event Discover"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null instead of throwing when the host is not a FragmentNavigator.
        listener = context as? FragmentNavigator
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view = inflater.inflate(R.layout.ncl_fragment_discover, container, false)
        val binding = DiscoverViewHolder(view)

        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager

        binding.closeButton.setOnClickListener { activity?.onBackPressed() }
        binding.filterButton.setOnClickListener { openFilterScreen() }
        binding.selectFilterButton.setOnClickListener { openFilterScreen() }
        binding.settingsButton.setOnClickListener { listener?.createFragment(10011, false, null) }

        viewHolder = binding
        return view
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cleared in onStop and disposed in onDestroy. A request still loading when the fragment
        // stops is dropped and loaded again in onStart.
        disposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        if (reloadOnStart) refreshFeed()
    }

    override fun onStop() {
        super.onStop()
        // The isInitialized check avoids a crash when no view was ever created, and a visible
        // progress layout marks a load that clear() below will drop.
        if (::viewHolder.isInitialized && viewHolder.progressLayout.visibility == View.VISIBLE) reloadOnStart = true
        // clear() rather than dispose() keeps the container usable, so refreshFeed can add new
        // subscriptions after onStart.
        disposables.clear()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // result of the filter screen opened by openFilterScreen()
            43981 -> if (resultCode == Activity.RESULT_OK) {
                // With null data the arguments become null, loadFilterArguments keeps the current
                // filters and the same page reloads.
                arguments = data?.extras
                loadFilterArguments()
                refreshFeed()
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }


    fun openFilterScreen() {
        // Recording that the filter screen was opened makes refreshFeed stop showing the new badge
        // icon.
        preferences.putBoolean("nontelco_discover_filter_badge", true)

        val bundle = Bundle()
        bundle.putSerializable("ncl_filter_key", filters)


        // The target is set only when createFragment returns a fragment, so only then does its
        // result reach onActivityResult with 43981.
        listener?.createFragment(10010, false, bundle)
            ?.apply {
                setTargetFragment(this@NCLEventDiscoverFragment, 43981)
            }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Filters must be loaded before the refresh, because refreshFeed reads them for the icon
        // and the request.
        loadFilterArguments()
        refreshFeed()
        ClickStreamTracker.track(
            "1a141feb-27d0-4cbe-a531-1194ba7bad5b",
            ViewIdentifierType.uuid, null, UserAction.viewLoaded, null
        )
    }

    fun loadFilterArguments() {
        arguments?.let {
            // A missing key or a value of another type gives an empty map instead of failing.
            filters = it.getSerializable("ncl_discover_filter_key") as? HashMap<String, String> ?: HashMap()
            val filterKey = it.getString("feed_filter_category") ?: ""
            val filterValue = it.getString("feed_filter_id") ?: ""
            // The pair is added only when both parts are non-empty, and it overwrites any ids
            // already stored for that category.
            if ((filterKey.isNotEmpty()) && (filterValue.isNotEmpty())) filters[filterKey] = filterValue
        }
    }


    fun refreshFeed() {
        reloadOnStart = false
        viewHolder.progressLayout.visibility = View.VISIBLE

        var selectionCount = 0
        // Counts ids over all categories, e.g. {"date":"a,b","exclusive":"x"} gives 2 + 1 = 3. An
        // entry with an empty value still counts 1, because splitting "" yields one element.
        filters.forEach { map -> selectionCount += map.value.split(",").size }
        if (selectionCount > 0) {
            viewHolder.filterIcon.setImageResource(R.drawable.ic_filter_active)
        } else if (!preferences.getPreferences().getBoolean("nontelco_discover_filter_badge", false)) {
            // the filter screen has never been opened yet
            viewHolder.filterIcon.setImageResource(R.drawable.ic_filter_newbadge)
        } else {
            // Reached when no ids are selected and the filter screen has been opened before.
            viewHolder.filterIcon.setImageResource(R.drawable.ic_filter_default)
        }

        // Only the presence of the keys matters, not their values; other categories are still sent
        // with the "discover" key.
        val screenKey = if (filters.containsKey("date") || filters.containsKey("exclusive")) "filtered" else "discover"
        // Success and failure both hide the progress layout, and the emitted page is not used
        // here.
        val observer = discoverApi.loadScreenPage(screenKey, filters)
            .subscribe({ viewHolder.progressLayout.visibility = View.GONE }, { error ->
                error.printStackTrace()
                viewHolder.progressLayout.visibility = View.GONE
            })
        // keep the subscription so it is disposed together with the fragment
        disposables.add(observer)
    }

    /**
     * Looks up every view once. Each id must exist in the inflated layout, because assigning a
     * missing view to these non-null properties throws a NullPointerException.
     */
    class DiscoverViewHolder(view: View) {
        val container: View = view.findViewById(R.id.ncl_fragment_discover_close_button_container)
        val closeButton: View = view.findViewById(R.id.ncl_fragment_discover_close_button)
        val filterButton: View = view.findViewById(R.id.ncl_fragment_discover_filter_button)
        val filterIcon: ImageView = view.findViewById(R.id.ncl_fragment_discover_filter_icon)
        val settingsButton: View = view.findViewById(R.id.ncl_fragment_discover_settings_button)

        val progressLayout: View = view.findViewById(R.id.ncl_fragment_discover_progress_layout)
        val recyclerView: RecyclerView = view.findViewById(R.id.ncl_fragment_discover_recyclerview)
        val noResultsView: View = view.findViewById(R.id.ncl_fragment_discover_noresults)
        val selectFilterButton: TextView = view.findViewById(R.id.ncl_fragment_discover_select_filter_button)

        val headerContainer: View = view.findViewById(R.id.ncl_fragment_discover_header_container)
        val headerText: TextView = view.findViewById(R.id.ncl_fragment_discover_header_text)
        val optionsContainer: LinearLayout = view.findViewById(R.id.ncl_fragment_discover_options_container)
        val noResultsImage: ImageView = view.findViewById(R.id.ncl_fragment_discover_noresults_image)
        val noResultsTitle: TextView = view.findViewById(R.id.ncl_fragment_discover_noresults_title)
        val noResultsSubtitle: TextView = view.findViewById(R.id.ncl_fragment_discover_noresults_subtitle)

        val onboardingOverlay: ViewGroup = view.findViewById(R.id.ncl_fragment_discover_onboarding_overlay)
        val onboardingFilter: View = view.findViewById(R.id.ncl_fragment_discover_onboarding_filter)
        val onboardingLike: View = view.findViewById(R.id.ncl_fragment_discover_onboarding_like)

    }



}
