/*
 * Shows a list of movie-discovery sections in a RecyclerView and turns item taps into navigation,
 * watchlist changes and click-stream events. The movie data comes from an activity-scoped
 * MoviesViewModel. onViewCreated wires the views, the listeners and the two LiveData observers,
 * and onResume then starts a search. setRefreshing drives the spinner during loads and is also the
 * only place that enables the pull gesture. Nearby results need location permission: on a grant,
 * fetchNearbyMovies reads pendingSectionPath and hands it to NearbyMoviesLocationCallback, which
 * sends the search with the device coordinates.
 */
package com.alsabex.selfcare.discover.movies

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.AnalyticsTracker
import cinema.ModelMovieDiscover
import cinema.SelectedMovieData
import app.instrumentation.ClickStreamTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.core.controller.network.AsyncLocationManager
import com.alsabex.selfcare.discover.movies.filter.FilterRadioGroup
import com.alsabex.selfcare.discover.widgets.TwoButtonImageDialog
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import androidx.core.view.ViewCompat
import androidx.appcompat.app.AlertDialog.Builder
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ActionClickListener2
import app.ui.listeners.DispatchingClickListener
import app.ui.observers.DeferredRunnable
import app.ui.observers.LiveDataObserver
import app.ui.observers.LocationPermissionDialogListener
import app.ui.observers.MoviesDiscoverDialogListener
import app.ui.observers.MoviesViewModel
import app.ui.observers.Refreshable
import map.FragmentNavigator
import util.ImageLoader
import app.ui.click2.FragmentObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.payment.prefs.UserGuide
import remoteconfig.FeatureFlags
import config.ServiceLocator
import webview.openWebViewWithOptions

class MoviesDiscoverFragment : BaseFragment(), Refreshable {
    override fun getScreenName(): String = "MoviesDiscoverFragment"
    override fun getStartupMessage(): String = "Discover Movies"

    /**
     * Fills the "sectionName" metadata for nearby-search events and replaces the value "filtered"
     * in detail-click metadata.
     */
    var sectionName: String = ""
    /**
     * Derived from the "path" argument in both onViewCreated and onBackNavigated, so it follows
     * the current arguments rather than keeping an earlier value.
     */
    var isUpcoming: Boolean = false
    @JvmField var activityListener: FragmentNavigator? = null
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var moviesAdapter: MoviesDiscoverAdapter
    var movies: List<ModelMovieDiscover.Component.Filter>? = null
    var retryCount: Int = 0
    var pageIndex: Int = 0
    /**
     * Read when a location permission grant arrives and passed to fetchNearbyMovies, so it must
     * hold the section URI before the request is made.
     */
    var pendingSectionPath: String? = null
    /**
     * Lazy, so the service locator is queried only on the first refresh() call.
     */
    val remoteConfig: FeatureFlags by lazy { ServiceLocator.get(FeatureFlags::class.java) }
    private val preferences: UserGuide by inject()
    /**
     * sharedViewModel scopes the instance to the host activity, so other fragments in the same
     * activity see the same state and LiveData.
     */
    val viewModel: MoviesViewModel by sharedViewModel()

    //UI Components
    private lateinit var errorLayout: RelativeLayout
    lateinit var movieRecyclerView: RecyclerView
    lateinit var cinemaPrefDot: View
    private lateinit var cinemaPreferenceIcon: ImageView
    private lateinit var movieSearchBar: TextView
    private lateinit var refreshText: TextView
    lateinit var cinemaPrefUpdateLayout: ConstraintLayout
    lateinit var filterCategoryLabel: TextView
    lateinit var errorTextView: TextView
    lateinit var errorBodyTextView: TextView
    lateinit var nestedScrollView: NestedScrollView
    lateinit var cinemaFilter: FilterRadioGroup

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_discover_movie, container, false)
    }

    /**
     * Re-reads the arguments on every back navigation and defers a list update only for the
     * upcoming path. The update is skipped while a load is already showing its spinner.
     */
    override fun onBackNavigated() {
        arguments?.let {
            val discoverPath = it.getString("path")
            // A missing "path" gives null, and String?.equals with ignoreCase returns false when
            // only one side is null, so isUpcoming becomes false.
            this.isUpcoming = discoverPath.equals("upcoming", true)
        }

        if (isUpcoming && !refreshLayout.isRefreshing) {
            postMovieListUpdate()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host activity isn't a FragmentNavigator, and the detail navigation
        // in doMovieAction then does nothing.
        activityListener = context as? FragmentNavigator
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            val discoverPath = it.getString("path")
            this.isUpcoming = discoverPath.equals("upcoming", true)
        }

        refreshLayout = view.findViewById(R.id.srlRefresh)
        errorLayout = view.findViewById(R.id.errorLayout)
        movieRecyclerView = view.findViewById(R.id.rvMovieData)
        cinemaPrefDot = view.findViewById(R.id.viewCinemaPrefVisitedDot)
        cinemaPreferenceIcon = view.findViewById(R.id.ivCinemaPreference)
        movieSearchBar = view.findViewById(R.id.tvMovieSearchBar)
        refreshText = view.findViewById(R.id.fragment_base_layout_refresh)
        cinemaPrefUpdateLayout = view.findViewById(R.id.clUpdateCinemaPref)
        filterCategoryLabel = view.findViewById(R.id.tvFilterCategoryLabel)
        errorTextView = view.findViewById(R.id.error_text_view)
        errorBodyTextView=view.findViewById(R.id.error_text_view_body)
        nestedScrollView = view.findViewById(R.id.nestedScroll)
        cinemaFilter = view.findViewById(R.id.cinemaFilter)

        // The pull gesture starts off disabled; setRefreshing turns it on only while a load is
        // running.
        refreshLayout.isEnabled = false
        // Removing the item animator means adapter changes redraw in place without change
        // animations.
        movieRecyclerView.itemAnimator = null
        movieRecyclerView.layoutManager = LinearLayoutManager(context)
        moviesAdapter = MoviesDiscoverAdapter(this::doMovieAction, this)
        movieRecyclerView.adapter = moviesAdapter
        // The list sits inside a NestedScrollView, so its own nested scrolling is turned off
        // through both the property and ViewCompat.
        movieRecyclerView.isNestedScrollingEnabled = false
        ViewCompat.setNestedScrollingEnabled(movieRecyclerView, false)
        // The dot stays visible until the "movie_onboarding_complete" preference is true, and
        // defaults to visible when the key is absent.
        cinemaPrefDot.visibility = if (preferences.getPreferences().getBoolean("movie_onboarding_complete", false)) {
            View.GONE
        } else {
            View.VISIBLE
        }

        cinemaPreferenceIcon.setOnClickListener(ActionClickListener(this, 1))
        movieSearchBar.setOnClickListener(DispatchingClickListener(this, 2))
        refreshText.setOnClickListener(ActionClickListener2(this,
            2))

        // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed, even if the fragment itself lives on.
        viewModel.cinemaShowtimes.observe(viewLifecycleOwner, FragmentObserver(this, 1))
        viewModel.errorLiveData.observe(viewLifecycleOwner, LiveDataObserver(this, 0))

        // Written on every view creation, not only on the first visit.
        preferences.putBoolean("discover_movies_page_visited", true)
    }

    override fun onResume() {
        super.onResume()
        refreshMovies()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // A cancelled request yields empty grantResults and is treated as denied. Only the first
        // result is checked, so granting coarse but not fine location is
        // treated by the first entry alone.
        if (requestCode == 1002 && grantResults.firstOrNull() == PERMISSION_GRANTED) {
            // Permission granted, fetch nearby movies with the stored section path
            fetchNearbyMovies(pendingSectionPath)
        } else {
            // Show rationale dialog if permission is denied
            if (shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION) || shouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION)) {
                // Reached only when the system reports that a rationale should be shown for either
                // location permission. Otherwise a denial ends here with no UI.
                val builder = Builder(requireContext(), 0).apply {
                    setTitle(R.string.gps_dashboard_rationale_title)
                    setMessage(R.string.gps_dashboard_rationale_body)
                    setPositiveButton(android.R.string.ok, LocationPermissionDialogListener(this@MoviesDiscoverFragment))
                    setNegativeButton(android.R.string.cancel, MoviesDiscoverDialogListener(this@MoviesDiscoverFragment))
                }
                builder.show()
            }
        }
    }

    /**
     * Does nothing while the fragment is not visible. onResume calls it, so each return to the
     * screen starts a new search and shows the spinner.
     */
    fun refreshMovies() {
        if (isVisible) {
            setRefreshing(true)
            viewModel.searchDiscoverMovies()
        }
    }

    /**
     * The spinner is turned on before the location lookup. The search itself is sent from
     * NearbyMoviesLocationCallback once an address arrives.
     */
    fun fetchNearbyMovies(sectionPath: String?) {
        setRefreshing(true)
        activity?.let { AsyncLocationManager(it).fetchCurrentLocation(NearbyMoviesLocationCallback(sectionPath, this@MoviesDiscoverFragment) ) }
    }

    fun postMovieListUpdate() {
        // View.post queues the runnable on the UI thread after the current frame's pending work,
        // so it runs once the RecyclerView has processed any queued layout.
        movieRecyclerView.post(DeferredRunnable(this, DEFAULT_INDEX))
    }

    /**
     * Handles the adapter's callback for a tapped movie and branches on the action. The analytics
     * event is sent before the null check, so a null movieData still sends an event with the text
     * "null" for both names.
     */
    private fun doMovieAction(selectedMovie: SelectedMovieData) {
        val movieData = selectedMovie.movieData
        val sectionName = movieData?.get("sectionName").toString()
        val movieName = movieData?.get("movie_name").toString()
        AnalyticsTracker.trackEvent(
            "viewMovieDetails",
            "Movie",
            sectionName,
            movieName,
            0
        )

        if (movieData == null) return
        when (selectedMovie.action) {
            // The view identifier and action id start at the movies defaults. They switch to
            // featured, and to the content id if one is present, only when "isFeatureSection" is
            // true.
            FilteredMovieAdapter.Action.SHOW_DETAIL -> {
                var scIdentifior = ViewIdentifierType.movies
                var actionId = "4033b25a-31d2-4d7e-986d-c1418652c685"
                if (movieData["isFeatureSection"] != null) {
                    // The cast assumes "isFeatureSection" holds a Boolean whenever the key is
                    // present.
                    if (movieData["isFeatureSection"] as Boolean) {
                        scIdentifior = ViewIdentifierType.featured
                        if (movieData["movieContentId"] != null) {
                            actionId = movieData["movieContentId"] as String
                        }
                    }

                }
                val metadata = mutableMapOf<String, Any?>()
                if (scIdentifior == ViewIdentifierType.featured) {
                    metadata["contentType"] = "movie"
                }
                movieData["movieContentId"]?.let {
                    metadata["movieContentId"] = it
                }
                movieData["sectionName"]?.let {
                    // The placeholder section name "filtered" is swapped for the fragment's own
                    // sectionName. For example, with "filtered" and a sectionName of "Now
                    // Showing", the metadata gets "Now Showing"; any other value is copied as is.
                    if (it == "filtered") {
                        metadata["sectionName"] = this.sectionName
                    } else {
                        metadata["sectionName"] = it
                    }
                }
                movieData["contentPosition"]?.let {
                    metadata["contentPosition"] = it
                }
                movieData["nextShowTime"]?.let {
                    metadata["nextShowTime"] = it
                }
                movieData["occupancyPercentage"]?.let {
                    metadata["occupancyPercentage"] = it
                }
                movieData["movieRating"]?.let {
                    metadata["movieRating"] = it
                }
                val screenType = movieData["screenType"]
                if (screenType is List<*>) {
                    for (type in screenType) {
                        metadata["screenType"] = type
                    }
                }

                ClickStreamTracker.send(
                    actionId, scIdentifior, null, UserAction.click, arrayListOf("37247aa1-3bd3-4a62-ada7-64c76939e09f"), metadata
                )

                val args = Bundle().apply {
                    // A missing "movieContentId" is passed on as null. The other casts are
                    // unchecked against the map contents: a missing "movie_name" or
                    // "movie_poster_url" throws
                    // NullPointerException/TypeCastException, and "contentPosition" must be an
                    // Int, not another number type.
                    putString("movie_id", movieData["movieContentId"] as? String)
                    putString("movie_name", movieData["movie_name"] as String)
                    putString("movie_poster_url", movieData["movie_poster_url"] as String)
                    putInt("contentPosition", movieData["contentPosition"] as Int)
                    putParcelable("shared_elements_model", selectedMovie.movieTransition)
                }
                // "cinemaId" is added to the navigation arguments only when "isFilterSection" is
                // true and a cinemaId is present.
                if (movieData["isFilterSection"] != null) {
                    if (movieData["isFilterSection"] as Boolean) {
                        if (movieData["cinemaId"] != null) {
                            args.putString(
                                "cinemaId",
                                movieData["cinemaId"] as String
                            )
                        }
                    }
                }

                // Navigation goes through the host activity; with no FragmentNavigator attached,
                // the safe call skips it.
                activityListener?.createFragmentWithViews(10037, false, args, selectedMovie.transitionMap, "MoviesDiscoverFragment")
                return
            }
            // "movieContentId" must be a non-null String here, because the cast throws otherwise.
            // The dialogs are shown only from the watchlist callback, after the add finishes.
            FilteredMovieAdapter.Action.SAVED -> {
                trackSaveAction(movieData, true)
                viewModel.addMovieToWatchlist(movieData["movieContentId"] as String) {
                    viewModel.updateShowtimeSelection(movieData["movieContentId"] as String, true)
                    // The callback can run after the fragment has left its activity; in that case
                    // it stops after updating the showtime selection and shows no dialog.
                    val context = activity ?: return@addMovieToWatchlist
                    val notificationsEnabled = ImageLoader.areNotificationsEnabled(context)
                    if (!notificationsEnabled) {
                        var movieTitle = movieData["movie_name"]?.toString()
                        // With no "movie_name", the heading ends with the
                        // enable_notification_suffix string instead of a title.
                        movieTitle = movieTitle ?: context.getString(R.string.enable_notification_suffix)
                        val heading =
                            context.getString(R.string.notification_enable_dialog_heading) + " " + movieTitle
                        val body = context.getString(R.string.enable_notification_dialog_body)
                        val positiveText =
                            context.getString(R.string.enable_notification_action_button_text)
                        val secondaryText =
                            context.getString(R.string.enable_notification_secondary_button_text)
                        val actionType = TwoButtonImageDialog.DialogActionType.ENABLE_NOTIFICATION
                        val dialogInfo = TwoButtonImageDialog.DialogInfo(
                            heading,
                            drawableResId = R.drawable.icon_bell,
                            body,
                            positiveText,
                            secondaryText,
                            actionType
                            , "37247aa1-3bd3-4a62-ada7-64c76939e09f"
                        )
                        // The notification dialog has no "already shown" check, so it appears on
                        // every save while notifications are disabled.
                        ClickStreamTracker.send("d2e8e549-4153-4e9e-8a30-0a4ee3de664e", ViewIdentifierType.modal, null,
                            UserAction.viewLoaded, arrayListOf("37247aa1-3bd3-4a62-ada7-64c76939e09f"), null)
                        val screen = TwoButtonImageDialog()
                        val bundle = Bundle()
                        bundle.putParcelable("dialog_info", dialogInfo)
                        screen.arguments = bundle
                        screen.show(childFragmentManager, "TwoButtonImageDialog")
                        preferences.markMovieDetailsDialogShown()
                    } else {
                        // The save-button info dialog is gated by the
                        // "movie_details_save_button_dialog_shown" preference.
                        // markMovieDetailsDialogShown is called right after it is shown.
                        val shown = preferences.getPreferences().getBoolean("movie_details_save_button_dialog_shown", false)
                        if (!shown) {
                            val dialogType = MovieInfoDialog.DialogType.DEFAULT
                            val dialog = MovieInfoDialog().apply {
                                arguments = Bundle().apply {
                                    putInt("LayoutResourceId", R.layout.movie_details_save_button_dialog)
                                    putSerializable("DialogType", dialogType)
                                }
                            }
                            dialog.show(childFragmentManager, "MovieInfoDialog")

                            preferences.markMovieDetailsDialogShown()
                        }

                    }
                }
                return
            }
            // Mirrors SAVED without any dialog. The callback clears the showtime selection and
            // calls markMovieDetailsDialogShown.
            FilteredMovieAdapter.Action.UNSAVED -> {
                trackSaveAction(movieData, false)
                viewModel.removeMovieFromWatchlist(movieData["movieContentId"] as String) {
                    viewModel.updateShowtimeSelection(movieData["movieContentId"] as String, false)
                    preferences.markMovieDetailsDialogShown()
                }
            }
        }
    }

    /**
     * Sends a click event with the movies view identifier. NearbyMoviesLocationCallback uses it
     * for the nearby-search event.
     */
    fun trackEvent(actionId: String, metadata: Map<String, Any?>?) {
        ClickStreamTracker.send(actionId, ViewIdentifierType.movies, null, UserAction.click, arrayListOf("37247aa1-3bd3-4a62-ada7-64c76939e09f"), metadata)
    }

    /**
     * The save flag selects one of two action ids. Keys missing from the map are sent as null
     * values.
     */
    fun trackSaveAction(data: Map<String, Any?>, save: Boolean) {
        val actionId = if (save) "5deb85c9-9b00-44b7-9d3f-adcc443ee300" else "74801588-0641-4871-9f86-fc6fcd39df02"
        ClickStreamTracker.send(
            actionId, ViewIdentifierType.movies, null, UserAction.click, arrayListOf("37247aa1-3bd3-4a62-ada7-64c76939e09f"),
            mapOf(
                "movieContentId" to data["movieContentId"],
                "contentPosition" to data["contentPosition"],
                "sectionName" to data["sectionName"]
            )
        )
    }

    /**
     * Spinner state and gesture availability change together, so the pull gesture works only while
     * a load is in progress.
     */
    fun setRefreshing(refreshing: Boolean) {
        refreshLayout.isRefreshing = refreshing
        refreshLayout.isEnabled = refreshing
    }

    /**
     * ERROR shows the error layout and SHOWDATA hides it. Any other state leaves its visibility as
     * it was.
     */
    fun updateErrorVisibility(screenState: ScreenState) {
        when (screenState) {
            ScreenState.ERROR -> {
                errorLayout.visibility = View.VISIBLE
            }
            ScreenState.SHOWDATA -> {
                errorLayout.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Location callback for the nearby search that keeps the section URI given to
     * fetchNearbyMovies and a reference to the fragment.
     */
    class NearbyMoviesLocationCallback(
        private val sectionPath: String?,
        private val fragment: MoviesDiscoverFragment
    ) : AsyncLocationManager.AddressListener {
        /**
         * A null address sends neither the search nor the event.
         */
        override fun onAddressFound(address: AsyncLocationManager.LocationAddress?) {
            address?.let {
                val latitude = it.latLng.latitude.toString()
                val longitude = it.latLng.longitude.toString()
                // Takes the fourth part of the path split on "/"; the leading "/" makes the first
                // part empty. For example, "/a/b/c/d" splits to ["", "a", "b", "c", "d"], and "c"
                // is sent as "/c". The path must split into at least four parts, or get throws.
                val sectionLabel = Uri.parse(sectionPath)?.path?.split("/")?.get(DEFAULT_INDEX + 3)
                fragment.viewModel.searchDiscoverMovies(
                    "/$sectionLabel", "", latitude, longitude
                )
                val actionId = "192d6b0d-da56-4a30-8c08-e79615d3df92"
                val sectionName = fragment.sectionName
                fragment.trackEvent(
                    actionId,
                    mapOf(
                        "sectionName" to sectionName,
                        "cinemaId" to "nearby",
                        "latitude" to latitude,
                        "longitude" to longitude
                    )
                )
            }
        }
    }

    /**
     * Refreshable implementation: reads the movies feedback link from remote config on each call
     * and opens it in a web view.
     */
    override fun refresh() {
        val context = context
        val feedbackLink = remoteConfig.getMoviesConfig().getFeedbackLink()?.getFeedbackLinkUrl()
        context.openWebViewWithOptions(feedbackLink, false, true)
    }

}
