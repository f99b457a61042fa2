/*
 * Shows one movie's details and the cinemas and showtimes for it, and turns user actions from the
 * info card, day filter, cinema list and dialogs into analytics events, view-model calls and
 * navigation. onCreateView postpones the enter transition. onViewCreated then binds the views,
 * shows a loading state or a partial header built from the arguments, counts page opens to decide
 * on a notification prompt, and observes the shared MoviesViewModel's LiveData. The view model's
 * dayLiveData holds the loaded Movie, and its selectedIndex and selectedFilter pick the day and
 * screen type that filterCinemaShows applies before binding cinemaListLayout. Saved cinema ids
 * come from getCinemaPreferences and are rewritten through updateSavedCinemas; onBackClicked
 * compares them with savedCinemaIds to decide whether the movies dashboard must reload.
 */
package com.alsabex.selfcare.discover.movies

import android.animation.AnimatorInflater
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.instrumentation.ClickStreamTracker
import app.mapping2.MovieDetailsMapper
import app.mapping2.ResultConsumer
import app.mapping2.CallbackConsumer
import app.movies.DateFilterAdapter
import app.observers3.ObserverDispatcher
import app.observers3.SwitchingObserver
import app.payment.prefs.UserGuide
import app.prefs.AppConfig
import app.social.SocialPackage
import app.article.ScreenClickListener
import app.ui.observers.BackKeyListener
import app.ui.observers.ClickHandler
import app.ui.observers.DiscoverObserver
import app.ui.observers.ErrorConsumer
import app.ui.observers.FlipAnimatorListener
import app.ui.observers.FragmentLiveDataObserver
import app.ui.observers.MovieHandlerCallback
import app.ui.observers.MovieHeaderScrollListener
import app.ui.observers.MoviesViewModel
import app.ui.observers.OnConfirmCheck
import app.ui.observers.OnMovieSaveListener
import app.ui.observers.OnPaymentSelected
import app.ui.observers.OnPromptResult
import app.ui.observers.PosterPreDrawListener
import app.util.ActivityUtils
import cinema.ModelMovieDiscover
import cinema.Movie
import cinema.MovieTransition
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.discover.movies.cinema.CinemaShowsLayout
import com.alsabex.selfcare.discover.movies.filter.FilterRadioGroup
import com.alsabex.selfcare.discover.widgets.TwoButtonImageDialog
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.fragment.DiscoverDashboardFragment
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.v2.ecosystem.instrumentation.DiscoverInstrumentation
import com.google.gson.JsonObject
import remoteconfig.FeatureFlags
import config.ServiceLocator
import io.reactivex.rxkotlin.plusAssign
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import cinemas.prefs.CinemaPreference
import app.schedulers.bindTimeout as applySchedulersRetry
import app.sharing.ShareHelper
import time.formatPattern
import time.toSystemZonedDateTime
import tracking.AppAnalytics
import util.ImageLoader
import web.openWebViewWithOptions
import java.net.UnknownHostException
import java.time.Instant

/**
 * Implements the card, payment, prompt, confirm, save and date-filter callback interfaces, so each
 * of those views can report back to this one fragment.
 */
class MovieDetailsFragment : BaseFragment(), MovieInfoCardLayout.MovieInfoCardListener,
    OnPaymentSelected, OnPromptResult, OnConfirmCheck, OnMovieSaveListener,
    DateFilterAdapter.OnFilterSelectedListener {

    /**
     * Obtained with sharedViewModel, so it is scoped to the host activity. The loaded movie,
     * selected day index, filter and cinema preferences therefore outlive this fragment's view.
     */
    val movieViewModel: MoviesViewModel by sharedViewModel()
    val preferences: UserGuide by inject()
    val userSession: AppConfig by inject()
    val instrumentation: DiscoverInstrumentation by inject()
    lateinit var posterImage: ImageView
    lateinit var movieHeader: TextView
    lateinit var movieInfoCard: MovieInfoCardLayout
    lateinit var loadingBar: ProgressBar
    lateinit var refreshTextView: TextView
    lateinit var closeButton: ImageButton
    /**
     * Read from the "movie_id" argument in onViewCreated. When it is null, fetchMovieDetails goes
     * straight to handleError instead of calling the API.
     */
    var movieId: String? = null
    /**
     * Passed to getMovie as is, so a missing "cinemaId" argument means the request carries null
     * for it.
     */
    var cinemaId: String? = null
    lateinit var errorTextView: TextView
    lateinit var errorBodyTextView: TextView
    lateinit var dataScrollView: NestedScrollView
    lateinit var headerLayout: LinearLayout
    lateinit var tagFilters: FilterRadioGroup
    lateinit var seatTypeHeader: TextView
    lateinit var cinemaListLayout: CinemaShowsLayout
    lateinit var noShowsLayout: LinearLayout
    lateinit var upcomingMovieLayout: ConstraintLayout
    lateinit var releaseDateText: TextView
    lateinit var unsaveButton: LinearLayout
    lateinit var saveButton: LinearLayout
    /**
     * Read by onSaveToggled and onPaymentSelected. While it is null, the share text gets a null
     * title, and the Clevertap event values become the string "null" through toString.
     */
    var movieData: Movie? = null
    /**
     * Snapshot of saved cinema ids that onBackClicked compares with the current preferences. A
     * size mismatch, including null against a list, counts as a change.
     */
    var savedCinemaIds: List<String>? = null
    lateinit var dayFilters: RecyclerView
    /**
     * Set in onAttach only when the host context implements FragmentNavigator. If it stays null,
     * onBackClicked skips the dashboard reload.
     */
    var navigator: FragmentNavigator? = null
    lateinit var errorLayout: RelativeLayout
    lateinit var transparentBackView: View

    /**
     * Runs on the main looper. onPause removes its pending messages with what = 1, so those are
     * dropped rather than delivered while the screen is paused.
     */
    val handler = Handler(
        Looper.getMainLooper(),
        MovieHandlerCallback(this)
    )
    /**
     * Resolved from ServiceLocator on first access, which happens during onViewCreated when the
     * prompt config is read.
     */
    val remoteConfig: FeatureFlags by lazy {
        ServiceLocator.get(FeatureFlags::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigator = if (context is FragmentNavigator) context else null
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Holds the shared-element enter transition until startPostponedEnterTransition is called,
        // which gives the poster time to be laid out first.
        postponeEnterTransition()
        val view =
            LayoutInflater.from(context).inflate(R.layout.fragment_movie_details, container, false)
        // Gives the root view the transition name sent by the previous screen, so the shared
        // element can match across the two screens.
        arguments?.getParcelable<MovieTransition>("shared_elements_model")?.let {
            view.transitionName = it.imageTransitionName
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        handler.removeMessages(1)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        posterImage = view.findViewById(R.id.posterIV)
        movieHeader = view.findViewById(R.id.movieHeader)
        movieInfoCard = view.findViewById(R.id.movieDetailsLayout)
        loadingBar = view.findViewById(R.id.loadingLayout)
        refreshTextView = view.findViewById(R.id.fragment_base_layout_refresh)
        closeButton = view.findViewById(R.id.closeLayout)
        errorTextView = view.findViewById(R.id.error_text_view)
        errorBodyTextView = view.findViewById(R.id.error_text_view_body)
        dataScrollView = view.findViewById(R.id.dataLayout)
        headerLayout = view.findViewById(R.id.headerLayout)
        tagFilters = view.findViewById(R.id.tagFiltersRV)
        seatTypeHeader = view.findViewById(R.id.seatTypeHeaderTV)
        cinemaListLayout = view.findViewById(R.id.cinemaListLayout)
        noShowsLayout = view.findViewById(R.id.no_shows_layout)
        upcomingMovieLayout = view.findViewById(R.id.upcoming_movie_layout)
        releaseDateText = view.findViewById(R.id.releaseDateTV)
        unsaveButton = view.findViewById(R.id.unsave_button)
        saveButton = view.findViewById(R.id.save_button)
        dayFilters = view.findViewById(R.id.rv_day_filters)
        errorLayout = view.findViewById(R.id.errorLayout)
        transparentBackView = view.findViewById(R.id.transparentBackView)

        arguments?.let {

            val movieName = it.getString("movie_name")
            val posterUrl = it.getString("movie_poster_url")

            // With neither a name nor a poster URL there is nothing to preview, so only the
            // loading state and a placeholder background are shown.
            if (movieName == null && posterUrl == null) {
                showScreenState(ScreenState.LOADING)
                posterImage.setImageResource(R.drawable.movie_details_background_drawable)
            } else {
                // A partial header from the arguments is shown at once. The release date shimmers
                // until the full details arrive.
                showScreenState(ScreenState.SHOWDATA)
                posterUrl?.let { it1 ->
                    loadPoster(it1)
                }

                movieName?.let { it1 ->
                    movieHeader.text = it1
                    movieInfoCard.setTitle(it1)
                }
                movieInfoCard.releaseDateTV.visibility = View.VISIBLE
                movieInfoCard.releaseDateTV.showShimmer(true)
                // This must come after showScreenState, because SHOWDATA hides loadingBar; setting
                // it again keeps the spinner up while the rest loads.
                loadingBar.visibility = View.VISIBLE
            }
        } ?: run {
            // Without any arguments the screen starts in the loading state with no preview.
            showScreenState(ScreenState.LOADING)
        }

        posterImage.viewTreeObserver
            .addOnPreDrawListener(
                PosterPreDrawListener(this)
            )

        // Makes the root view focusable and focused so that it receives key events, which are
        // handled by BackKeyListener.
        getView()?.run {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(BackKeyListener(this@MovieDetailsFragment))
        }

        // Replaces these three LiveData objects each time a view is created, so the observers
        // attached below start on empty holders. They must be assigned before those observe calls.
        movieViewModel.run {
            dayLiveData = MutableLiveData()
            errorLiveData = MutableLiveData()
            cinemaPreferencesLiveData = MutableLiveData()
        }

        // Increase the movie details page open count
        val openCount = preferences.preferences.getInt("movie_details_page_open_count", 0) + 1
        // The count grows by one on every view creation, including re-creations of the view for
        // the same fragment.
        preferences.putInt(
            "movie_details_page_open_count", openCount
        )

        activity?.let {
            val tempOpenCount = preferences.preferences.getInt("movie_details_page_open_count", 0)
            val isEveryTenPageOpenEnabled = remoteConfig.isNotificationPromptEnabled()

            val movieDetailsConfig = remoteConfig.getMoviesConfig()
                .movieDetails

            // Falls back to 10 when the remote movieDetails config or its threshold is missing.
            val notificationThresold = movieDetailsConfig?.notificationThreshold
                ?: 10

            // The prompt appears only when notifications are off, the remote flag is on and the
            // count is a multiple of the threshold. With the default of 10, opens 10, 20 and 30
            // show it, while opens 9 and 11 do not.
            if (!ImageLoader.areNotificationsEnabled(it) && isEveryTenPageOpenEnabled
                && (tempOpenCount % notificationThresold == 0)
            ) {
                val fm = childFragmentManager
                val viewName = getString(R.string.view_discover_movies_detail)
                val dialogInfo = TwoButtonImageDialog.DialogInfo(
                    heading = it.getString(R.string.notification_enable_ten_page_open),
                    drawableResId = R.drawable.icon_bell,
                    body = it.getString(R.string.enable_notification_body_ten_page_count),
                    primaryButton = it.getString(R.string.enable_notification_action_button_text),
                    secondaryButton = it.getString(R.string.enable_notification_secondary_button_text),
                    actionType = TwoButtonImageDialog.DialogActionType.ENABLE_NOTIFICATION,
                    parentPageId = viewName
                )
                // Records a view-loaded click-stream event for the modal, tagged with this page's
                // view name.
                ClickStreamTracker.send(
                    "d2e8e549-4153-4e9e-8a30-0a4ee3de664e",
                    ViewIdentifierType.modal,
                    null,
                    UserAction.viewLoaded,
                    mutableListOf(viewName),
                    null
                )
                // The dialog gets its content through the "dialog_info" argument. It is shown on
                // childFragmentManager, so it belongs to this fragment.
                val dialog = TwoButtonImageDialog()
                val args = Bundle()
                args.putParcelable("dialog_info", dialogInfo)
                dialog.arguments = args
                dialog.show(fm, "TwoButtonImageDialog")
            }
        }
        arguments?.let {
            // Both ids must be set before any detail fetch triggered by the observers or by
            // fetchCinemaPreferences below.
            movieId = it.getString("movie_id")
            cinemaId = it.getString("cinemaId")
        }

        movieViewModel.apply {
            // Every observer is bound to viewLifecycleOwner, so it detaches when the view is
            // destroyed even though the shared view model lives on.
            cinemaPreferencesLiveData.observe(
                viewLifecycleOwner,
                FragmentLiveDataObserver(this@MovieDetailsFragment, 0)
            )

            dayLiveData.observe(
                viewLifecycleOwner,
                DiscoverObserver(this@MovieDetailsFragment, view, 0)
            )

            searchErrorLiveData.observe(
                viewLifecycleOwner,
                ObserverDispatcher(this@MovieDetailsFragment, 1)
            )

            errorLiveData.observe(
                viewLifecycleOwner,
                SwitchingObserver(this@MovieDetailsFragment, 1)
            )

            refreshTextView.setOnClickListener(ScreenClickListener(this@MovieDetailsFragment, 1))

            closeButton.setOnClickListener(ClickHandler(this@MovieDetailsFragment, 0))

            // Starts loading only while the fragment is attached to its activity.
            if (isAdded) fetchCinemaPreferences()
        }

        dataScrollView.setOnScrollChangeListener(
            MovieHeaderScrollListener(this)
        )
    }

    /**
     * Records the tap, then stores the new day index before filterCinemaShows runs, because that
     * method reads selectedIndex to pick the day.
     */
    override fun onFilterSelected(
        position: Int,
        filterDate: String,
        time: Long
    ) {
        AppAnalytics.tracker.trackEvent(
            "viewMovieDetails", "Movie", "movieDateFilterClicked", filterDate, 0
        )
        movieViewModel.dayLiveData.value?.movieDetails?.id?.let {
            logEvent(
                "392deb3f-8145-4bd4-8d06-ba2459f8361c",
                mapOf("movieContentId" to it, "showTime" to time)
            )
        }
        movieViewModel.selectedIndex = position
        filterCinemaShows()
    }

    /**
     * Records the trailer tap in two trackers, with the trailer URL as an event parameter.
     */
    override fun openTrailer(trailerUrl: String) {
        AppAnalytics.tracker.trackEvent(
            "viewMovieDetails", "Movie", "movieTrailerClicked",
            movieViewModel.dayLiveData.value?.movieDetails?.title, 0
        )
        movieViewModel.dayLiveData.value?.movieDetails?.id
            ?.let { it1 ->
                logEvent(
                    "89f5aef9-4234-4fdf-a88e-9443d7a54821",
                    mapOf("movieContentId" to it1, "movieTrailerLink" to trailerUrl)
                )
            }
    }

    override fun onResult(
        isExpanded: Boolean,
        cinemaId: String,
        position: Int,
        numberOfShows: Int
    ) {
        // Logs whether a cinema's show list was expanded or collapsed. selectedIndex must be a
        // valid index into dateFilters for the date lookup to succeed.
        movieViewModel.dayLiveData.value?.let { value ->
            val movieContentId = value.movieDetails.id
            val filterDate = value.dateFilters[movieViewModel.selectedIndex].value
            val event = if (isExpanded) "f81f836d-8326-4215-af86-dbef04d7c697" else "57a13eb2-47c6-4da5-a295-da1d8c8594ad"
            logEvent(
                event,
                mapOf(
                    "movieContentId" to movieContentId,
                    "cinemaId" to cinemaId,
                    "position" to position,
                    "numberOfShows" to numberOfShows,
                    "filterDate" to filterDate
                )
            )
        }
    }

    /**
     * Decides whether a favourite toggle on a cinema may go ahead. It returns null when there is
     * no saved-cinema list and false when the list is full. Otherwise it returns the result of
     * updateSavedCinemas. For example, with 3 saved cinemas, favouriting a fourth shows the limit
     * dialog and returns false, while unfavouriting is always passed on.
     */
    override fun validate(
        isFavourite: Boolean,
        cinemaId: String,
        position: Int
    ): Boolean? {
        movieViewModel.dayLiveData.value?.let { value ->
            val movieContentId = value.movieDetails.id
            val filterDate = value.dateFilters[movieViewModel.selectedIndex].value
            val event = if (isFavourite) "2d762ab2-6140-4651-b313-c204dd4a5a1a" else "13dc97b9-ba99-4cec-a8f9-c1cc054061e2"
            logEvent(
                event,
                mutableMapOf(
                    "movieContentId" to movieContentId,
                    "cinemaId" to cinemaId,
                    "position" to position,
                    "filterDate" to filterDate
                )
            )
        }
        // The cast lets updateSavedCinemas add or remove the id on this list before it is sent
        // back as the new preference.
        val savedCinemas = movieViewModel.getCinemaPreferences() as MutableList<String>?
        if (savedCinemas != null) {
            // Removal is checked first, so the limit applies only to adding.
            return if (!isFavourite) {
                updateSavedCinemas(savedCinemas, cinemaId, false)
            } else if (savedCinemas.size >= 3) {
                // Saved cinemas limit reached
                activity?.let {
                    val fm = childFragmentManager
                    val viewName = getString(R.string.view_discover_movies_detail)
                    val dialogInfo = TwoButtonImageDialog.DialogInfo(
                        heading = it.getString(R.string.save_cinema_error_dialog_title),
                        drawableResId = R.drawable.favourite_not_allow,
                        body = it.getString(R.string.save_cinema_error_dialog_desc),
                        primaryButton = it.getString(R.string.label_edit_now),
                        secondaryButton = it.getString(R.string.onboarding_user_prefs_bottom_text),
                        actionType = TwoButtonImageDialog.DialogActionType.SAVE_CINEMA_LIMIT_REACHED,
                        parentPageId = viewName
                    )
                    val dialog = TwoButtonImageDialog()
                    val args = Bundle()
                    args.putParcelable("dialog_info", dialogInfo)
                    dialog.arguments = args
                    dialog.show(fm, "TwoButtonImageDialog")
                }
                false
            } else {
                updateSavedCinemas(savedCinemas, cinemaId, true)
            }
        }
        return null
    }

    /**
     * Builds a share message for the chosen cinema, logs an event describing its shows, and then
     * opens the share sheet. showTimes must not be empty, because first() throws on an empty list.
     */
    override fun onSaveToggled(
        selectedCinema: Movie.DailyCinemasData.Cinema,
        listPosition: Int,
        isSaved: Boolean
    ) {
        val instant = Instant.ofEpochSecond(
            selectedCinema.showTimes.first().time
        )
        // The message date comes from the first show's epoch seconds, converted to the system zone
        // and formatted as "MMM dd".
        val earliestShowDate = toSystemZonedDateTime(instant)
        val showTimes = StringBuilder()
        // Joins the display times with single spaces; for example, shows "7:00 PM" and "9:30 PM"
        // give "7:00 PM 9:30 PM".
        for (show in selectedCinema.showTimes)
        {
            showTimes.append(show.displayTime)
            if (show != selectedCinema.showTimes.last()) {
                showTimes.append(" ")
            }
        }

        val shareText = getString(
            R.string.share_movie_message,
            movieData?.movieDetails?.title,
            formatPattern(earliestShowDate, "MMM dd"),
            selectedCinema.name,
            showTimes,
            movieData?.movieDetails?.deepLink ?: ""
        )
        movieViewModel.dayLiveData.value
            ?.also {
                // Positions sent to analytics are 1-based, so the first cinema in the list is
                // logged as position 1.
                val params = mutableMapOf<String, Any?>(
                    "movieContentId" to it.movieDetails.id,
                    "cinemaId" to selectedCinema.id,
                    "cinemaPosition" to listPosition + 1,
                    "isCinemaFavourite" to isSaved,
                    "showtimeCount" to selectedCinema.showTimes.size
                )
                // Adds one time key and one occupancy key per show, numbered from 1 through the
                // show_time_number and show_time_occupancy_percentage string resources. Three
                // shows therefore add keys numbered 1, 2 and 3.
                selectedCinema.showTimes.forEachIndexed { index, show ->
                    val showNumber = index + 1
                    val timeKey = getString(R.string.show_time_number, showNumber.toString())
                    val occupancyKey = getString(
                        R.string.show_time_occupancy_percentage,
                        showNumber.toString()
                    )
                    params[timeKey] = show.time
                    params[occupancyKey] = show.percentageAvailableSeats
                }
                it.movieDetails.screenTypes?.forEach { screenType ->
                    params["screenType"] = screenType
                }
                params["filterDate"] = it.dateFilters[movieViewModel.selectedIndex].value
                // Maps the three known rating names onto fixed parameter keys. Ratings with any
                // other name are not logged.
                it.movieDetails.ratings?.forEach { rating ->
                    when (rating.name) {
                        "star_rating" -> params["starRating"] = rating.value
                        "Rotton tomatoes" -> params["rottenTomatoesRating"] = rating.value
                        "IMDb" -> params["imdbRating"] = rating.value
                    }
                }
                logEvent("88f1c29f-fb2d-47a0-9c46-efdea604d97f", params)
            }


        val shareOptions = listOf(
            SocialPackage(
                "com.whatsapp",
                true
            ),
            SocialPackage(
                "com.facebook.orca",
                false
            ),
            SocialPackage(
                "com.facebook.mlite",
                false
            ),
            SocialPackage(
                "org.telegram.messenger",
                true
            ),
            SocialPackage(
                "copy.text",
                true
            ),
            SocialPackage(
                "com.Slack",
                true
            ),
            SocialPackage(
                "com.tencent.mm",
                false
            )
        )
        // Passes both the poster URL and a bitmap captured from posterImage, so the share can
        // carry an image alongside the text.
        ShareHelper.share(
            activity = activity,
            chooserTitle = getString(R.string.share_chooser_text),
            shareText = shareText,
            email = "ABCD",
            posterImageUrl = movieData?.movieDetails?.posterImage,
            imageUri = ImageLoader.captureView(context, posterImage),
            appList = shareOptions
        )
    }

    /**
     * Handles a showtime tap by sending a Clevertap checkout event, an analytics event and a
     * click-stream event with 1-based cinema and showtime positions. It then opens the show's
     * purchase link in a web view with a toolbar and cleared history.
     */
    override fun onPaymentSelected(
        cinemaId: String,
        selectedShow: Movie.DailyCinemasData.Cinema.Show,
        parentShowsPosition: Int,
        itemPosition: Int,
        parentShowsSize: Int
    ) {

        val event = HashMap<String, String>()
        event.put(
            "movie_id",
            movieData?.movieDetails?.id.toString()
        )
        event.put(
            "movie_name",
            movieData?.movieDetails?.title.toString()
        )
        ClevertapUtils.trackEvent(
            R.string.ct_movies_checkout,
            event
        )


        AppAnalytics.tracker.trackEvent(
            "viewMovieDetails", "Movie", "movieBookNowClicked",
            movieViewModel.dayLiveData.value?.movieDetails?.title, 0
        )
        movieViewModel.dayLiveData.value?.movieDetails?.id
            ?.let { it1 ->
                logEvent(
                    "f8a22bda-7552-4d80-8a0e-1dbb7d3bd474",
                    mapOf(
                        "movieContentId" to it1,
                        "cinemaId" to cinemaId,
                        "showTime" to selectedShow.time,
                        "occupancyPercentage" to selectedShow.percentageAvailableSeats,
                        "numberOfShows" to parentShowsSize,
                        "cinemaPosition" to parentShowsPosition + 1,
                        "showtimePosition" to itemPosition + 1
                    )
                )
            }

        openWebViewWithOptions(
            context, selectedShow.purchase.link,
            clearHistory = true,
            addToolbar = true
        )

    }

    /**
     * Pops this screen first, then decides whether the movies dashboard needs a reload. A reload
     * is needed when the saved cinemas changed or the "is_cinema_preference_updated" argument is
     * true.
     */
    fun onBackClicked() {
        logEvent("bfe9b001-03ef-4b95-9043-947996ec1413", null)
        activity?.onBackPressed()
        val isCinemaPreferenceUpdated =
            arguments?.getBoolean("is_cinema_preference_updated", false) ?: false
        val currentCinemaIds = movieViewModel.getCinemaPreferences()
        // Treats the lists as changed when the sizes differ or there is no current list. With
        // equal sizes, it checks that every old id is still present. For example, old [a, b]
        // against current [a, c] keeps only a, which gives 1 ≠ 2, so the lists count as changed.
        val cinemasChanged =
            if (savedCinemaIds?.size != currentCinemaIds?.size || currentCinemaIds == null) {
                true
            } else {
                savedCinemaIds?.filter { currentCinemaIds.contains(it) }?.size != savedCinemaIds?.size
            }
        if (cinemasChanged || isCinemaPreferenceUpdated) {
            // The bundle names the movies sub page and sets reload_sub_page, so the recreated page
            // reloads its content.
            navigator?.let {
                val page = DiscoverDashboardFragment.SubPage.MOVIES
                val bundle = Bundle()
                bundle.putString("sub_page", page.type)
                bundle.putBoolean("reload_sub_page", true)
                it.createFragment(10004, false, bundle)
            }
        }
    }

    fun fetchMovieDetails() {
        val viewModel = movieViewModel
        // A movie opened without an id has nothing to fetch, so it shows the error state.
        val id = movieId ?: return handleError(Exception("Movie id is null"))
        // Requests the movie for id and cinemaId and maps the response with MovieDetailsMapper. It
        // passes 3 to bindTimeout, imported here as applySchedulersRetry. The subscription goes
        // into viewModel.disposables, not into anything tied to this view.
        viewModel.disposables += viewModel.discoverRepository.feedApi.getMovie(id, cinemaId)
            .map(MovieDetailsMapper)
            .applySchedulersRetry(3)
            .subscribe(CallbackConsumer(viewModel, 1), ResultConsumer(viewModel, 3))
    }

    fun handleError(e: Throwable?) {
        e?.printStackTrace()
        // An UnknownHostException keeps whatever error texts are already set; any other error
        // replaces them with the generic loading-error title and body.
        if (e !is UnknownHostException) {
            errorTextView.text = resources.getString(R.string.data_loading_error_message_title)
            errorBodyTextView.text = resources.getString(R.string.data_loading_error_message_body)
        }
        // Guests, and fragments whose view is gone, keep their current screen state instead of
        // switching to the error layout.
        if (!userSession.isGuestUser() && view != null) {
            showScreenState(ScreenState.ERROR)
        }
    }

    fun filterCinemaShows() {
        // Applies the selected screen type filter to the cinemas of the selected day
        var cinemaSelectedShows: List<Movie.DailyCinemasData.Cinema>? = null
        val viewModel = movieViewModel
        val movie: Movie? = viewModel.dayLiveData.value
        movie?.run {
            val cinemas = this.dateFilters[viewModel.selectedIndex].cinemas
            cinemaSelectedShows = cinemas
            // Any filter other than "ALL" keeps only shows of that screen type and drops cinemas
            // left with none. For example, with filter "IMAX", a cinema with shows [IMAX, 2D] is
            // copied with only its IMAX show, and a cinema with only [2D] is removed.
            if (viewModel.selectedFilter != "ALL") {
                val newList = ArrayList<Movie.DailyCinemasData.Cinema>()
                cinemas.forEach { cinema ->
                    val newShowList = ArrayList<Movie.DailyCinemasData.Cinema.Show>()
                    cinema.showTimes.forEach { show ->
                        if (show.screenType == viewModel.selectedFilter)
                            newShowList.add(show)
                    }
                    if (newShowList.isNotEmpty())
                        newList.add(cinema.copy(showTimes = newShowList))
                }
                cinemaSelectedShows = newList
            }
        }
        // Nothing is bound while no movie is loaded. Favourite flags are refreshed before the list
        // is handed to cinemaListLayout.
        cinemaSelectedShows?.run {
            updateCinemaSelection()
            cinemaListLayout.bindCinemas(this, true)
        }
    }

    /** Marks the favourite flag on the cinema entries, based on the saved cinema list */
    fun updateCinemaSelection() {
        val savedCinemaIds = movieViewModel.getCinemaPreferences()
        val selectedDay = movieViewModel.getSelectedDay()

        // When no saved list exists, flags are left untouched. Otherwise each cinema of the
        // selected day gets a flag saying whether its id is saved; for example, saved [c1] marks
        // c1 true and c2 false.
        selectedDay?.cinemas?.forEach {
            savedCinemaIds?.run {
                it.isFavourite = this.contains(it.id)
            }
        }
    }

    /**
     * LOADING and ERROR hide every content section, and only LOADING keeps the close button
     * visible. SHOWDATA leaves the upcoming, no-shows, tag filter and seat type sections as they
     * were, so other code controls those.
     */
    fun showScreenState(state: ScreenState) {
        when (state) {
            ScreenState.LOADING -> {
                errorLayout.visibility = View.GONE
                loadingBar.visibility = View.VISIBLE
                dataScrollView.visibility = View.GONE
                posterImage.visibility = View.GONE
                closeButton.visibility = View.VISIBLE
                transparentBackView.visibility = View.GONE
                upcomingMovieLayout.visibility = View.GONE
                noShowsLayout.visibility = View.GONE
                tagFilters.visibility = View.GONE
                seatTypeHeader.visibility = View.GONE
            }
            ScreenState.ERROR -> {
                errorLayout.visibility = View.VISIBLE
                loadingBar.visibility = View.GONE
                dataScrollView.visibility = View.GONE
                posterImage.visibility = View.GONE
                closeButton.visibility = View.GONE
                transparentBackView.visibility = View.GONE
                upcomingMovieLayout.visibility = View.GONE
                noShowsLayout.visibility = View.GONE
                tagFilters.visibility = View.GONE
                seatTypeHeader.visibility = View.GONE
            }
            ScreenState.SHOWDATA -> {
                errorLayout.visibility = View.GONE
                loadingBar.visibility = View.GONE
                dataScrollView.visibility = View.VISIBLE
                posterImage.visibility = View.VISIBLE
                closeButton.visibility = View.VISIBLE
                transparentBackView.visibility = View.VISIBLE
            }
        }
    }

    fun loadPoster(posterUrl: String) {
        // Uses images.ImageLoader by its full name because util.ImageLoader is imported under the
        // same simple name.
        images.ImageLoader.with(this)
            .load(posterUrl)
            .into(posterImage)
    }

    /**
     * For signed-in users, the first call shows the favourite onboarding dialog once, then adds or
     * removes the id. The list is then sent as the new cinema preference. The return value only
     * reports whether the activity is still valid.
     */
    fun updateSavedCinemas(
        savedCinemas: MutableList<String>,
        cinemaId: String,
        add: Boolean
    ): Boolean {
        if (!userSession.isGuestUser()) {
            if (!preferences.preferences.getBoolean("movie_favourite_onboard_dialog_shown", false)) {
                showMovieInfoDialog(this, R.layout.movies_preference_firsttime_dialog)
                preferences.putBoolean("movie_favourite_onboard_dialog_shown", true)
            }
            if (add) {
                savedCinemas.add(cinemaId)
            } else {
                savedCinemas.remove(cinemaId)
            }
        }
        val request = CinemaPreference.Movies(CinemaPreference.Movies.Cinemas(savedCinemas))
        movieViewModel.addCinemaPreference(request)
        return ActivityUtils.isValid(activity)
    }

    fun logEvent(event: String, params: Any?) {
        // Nothing is logged when the instrumentation returns no adapter. params may be a Map or a
        // JsonObject, depending on the caller.
        instrumentation.getArticlesAdapter()?.trackMovieDetailsClick(event, params)
    }

    fun logMovieSaveEvent(isSaved: Boolean) {
        // Sends one of two events depending on isSaved, with the movie id in a JsonObject. It does
        // nothing before a movie is loaded.
        movieViewModel.dayLiveData.value?.movieDetails?.id?.let {
            val params = JsonObject()
            params.addProperty("movieContentId", it)
            logEvent(
                if (isSaved) "5deb85c9-9b00-44b7-9d3f-adcc443ee300" else "74801588-0641-4871-9f86-fc6fcd39df02",
                params
            )
        }
    }

    fun updateMovieSaved(save: Boolean, callback: () -> Unit) {
        // Before a movie is loaded, neither watchlist call is made, so callback never runs.
        // SaveButtonCallback and UnsaveButtonCallback both fit this () -> Unit parameter.
        movieViewModel.dayLiveData.value?.let {
            val movieContentId = it.movieDetails.id
            if (save) {
                movieViewModel.addMovieToWatchlist(movieContentId, callback)
            } else {
                movieViewModel.removeMovieFromWatchlist(movieContentId, callback)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * Animates only flipCard with the flip_in animator. wrongCard and flipCard are both handed
         * to FlipAnimatorListener for the end of the animation.
         */
        fun flipCards(fragment: MovieDetailsFragment, flipCard: LinearLayout, wrongCard: LinearLayout) {
            val flipAnimator =
                AnimatorInflater.loadAnimator(fragment.context, R.anim.flip_in)
            flipAnimator.setTarget(flipCard)

            flipAnimator.addListener(FlipAnimatorListener(fragment, wrongCard, flipCard))
            flipAnimator.start()
        }

        /**
         * Finds the first upcoming item in a "basic" component whose id equals the "movie_id"
         * argument, sets its interested flag, and stops the whole search with break@outer. The
         * same object is then reassigned to cinemaShowtimes, so observers are notified of the
         * change made in place.
         */
        fun updateUpcomingFavourite(fragment: MovieDetailsFragment, isInterested: Boolean) {
            val cinemaShowtimes = fragment.movieViewModel.cinemaShowtimes
            val modelMovieDiscover: ModelMovieDiscover? = fragment.movieViewModel.cinemaShowtimes.value
            val components = modelMovieDiscover?.components
            if (components != null) {
                outer@ for (completeMovie in components) {
                    if (completeMovie.type == "basic") {
                        val items = completeMovie.items
                        if (items != null) {
                            for (upcomingMovie in items) {
                                if (upcomingMovie.status == "upcoming") {
                                    if (upcomingMovie.id == fragment.arguments?.get("movie_id")) {
                                        upcomingMovie.interested = isInterested
                                        break@outer
                                    }
                                }
                            }
                        }
                    }
                }
            }
            cinemaShowtimes.value = modelMovieDiscover
        }

        /**
         * Passes the layout and dialog type through arguments under "LayoutResourceId" and
         * "DialogType", and shows the dialog on the fragment's childFragmentManager.
         */
        fun showMovieInfoDialog(
            fragment: MovieDetailsFragment,
            popupLayout: Int,
            dialogType: MovieInfoDialog.DialogType = MovieInfoDialog.DialogType.DEFAULT
        ) {
            val dialog = MovieInfoDialog()
            val args = Bundle()
            args.putInt("LayoutResourceId", popupLayout)
            args.putSerializable("DialogType", dialogType)
            dialog.arguments = args
            val fm = fragment.childFragmentManager
            dialog.show(fm, "MovieInfoDialog")
        }
    }

    override fun getScreenName(): String = "MovieDetailsFragment"

    override fun getStartupMessage(): String = "Discover Movie Details"
}
