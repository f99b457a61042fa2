/*
 * Lets the user pick up to three preferred cinemas from dropdown spinners and saves them through
 * the movies view model. On view creation it fetches cinema preferences. The filters observer
 * builds the cinema list with a trailing prompt entry and fetches preferences again. The
 * preferences observer then adds one spinner per saved id and shows the data. Each spinner records
 * its choice in selectedCinemas under its tag, and the shared adapter blanks out cinemas chosen
 * under other tags. The update button sends the collected ids, and a save result closes the screen
 * and opens a follow-up screen chosen by fromMovieDetail.
 */
package com.alsabex.selfcare.discover.movies

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer

import app.payment.prefs.UserGuide
import app.discover2.LiveDataObserver
import app.instrumentation.ClickStreamTracker
import app.ui.observers.MoviesViewModel
import cinema.ModelMovieCinemas.Cinema
import cinemas.prefs.CinemaPreference
import map.FragmentNavigator

import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.fragment.DiscoverDashboardFragment
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonObject

import org.koin.android.ext.android.inject

class MoviesOnboardingFragment : BaseFragment() {
    lateinit var ivBack: ImageView
    lateinit var btnUpdate: Button
    lateinit var tvAddCinema: TextView
    lateinit var errorTextView: TextView
    lateinit var errorTextViewBody: TextView
    lateinit var fragment_base_layout_refresh: TextView
    lateinit var llContainerCinemaSpinner: LinearLayout
    lateinit var dataLayout: NestedScrollView
    lateinit var appBarLayout: AppBarLayout
    lateinit var errorLayout: RelativeLayout
    lateinit var loadingLayout: ProgressBar
    /**
     * Set in onAttach only when the host context implements FragmentNavigator; otherwise it stays
     * null and closeAndNotify closes the screen without opening another.
     */
    var listener: FragmentNavigator? = null
    val preferenceStore : UserGuide by inject()

    /**
     * Next tag to give a spinner, starting at 1; addCinemaSpinner adds nothing once it passes 3,
     * so tags run from 1 to 3 and at most three spinners exist.
     */
    var spinnerTagCounter = 1
    /**
     * Shared by every spinner's adapter. Once filters have loaded, its last element is the prompt
     * entry, and positions are compared with cinemas.size - 1 to detect it.
     */
    var cinemas = mutableListOf<Cinema>()
    /**
     * Spinner tag to chosen cinema id. The linked map keeps insertion order, so the ids sent on
     * update follow the order in which slots were first filled.
     */
    var selectedCinemas: MutableMap<Int, String> = linkedMapOf()
    var fromMovieDetail = false
    var cinemaIds: List<String>? = null
    /**
     * Stays false until the user taps a spinner, so selection callbacks that fire before any tap
     * send no click event.
     */
    var spinnerTouched = false

    val viewModel: MoviesViewModel by inject()
    override fun getScreenName() = "MoviesOnboardingFragment"
    override fun getStartupMessage() = "Onboarding Movies"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? FragmentNavigator
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_onboarding_movie, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivBack = view.findViewById(R.id.ivBack)
        btnUpdate = view.findViewById(R.id.btnUpdate)
        tvAddCinema = view.findViewById(R.id.tvAddCinema)
        errorTextView = view.findViewById(R.id.error_text_view)
        errorTextViewBody = view.findViewById(R.id.error_text_view_body)
        fragment_base_layout_refresh = view.findViewById(R.id.fragment_base_layout_refresh)
        llContainerCinemaSpinner = view.findViewById(R.id.llContainerCinemaSpinner)
        dataLayout = view.findViewById(R.id.dataLayout)
        appBarLayout = view.findViewById(R.id.appBarLayout)
        errorLayout = view.findViewById(R.id.errorLayout)
        loadingLayout = view.findViewById(R.id.loadingLayout)
        // The flag is stored at the end of this method, so only the first view load sends the
        // firstVisit extra.
        val data = if (!preferenceStore.preferences.getBoolean("movie_onboarding_complete", false)) {
            JsonObject().apply { addProperty("firstVisit", 1) }
        } else {
            null
        }
        ClickStreamTracker.send(
                uuid = "84f60a36-c03e-4036-9bde-62173f56d2cf",
                identifierType = ViewIdentifierType.movies,
                sequenceNumber = null,
                userAction = UserAction.viewLoaded,
                continuations = null,
                extras = data)
        // Without arguments fromMovieDetail stays false, and a successful save leads to the
        // dashboard route.
        arguments?.apply {
            fromMovieDetail = getBoolean("is_from_movie_detail")
        }
        ivBack.setOnClickListener { closeAndNotify(false) }
        btnUpdate.setOnClickListener { updateCinemaPreferences() }
        tvAddCinema.setOnClickListener { addCinemaSpinner(-1) }
        viewModel.filtersLiveData.observe(viewLifecycleOwner, Observer { filters ->
            cinemas = filters.cinemas.orEmpty().toMutableList()
            // Adding at index size appends, so the prompt always sits at the last position that
            // the spinners treat as "no selection".
            cinemas.add(cinemas.size, Cinema("", getString(R.string.movies_select_cinemas) + " (max. 3)", false))
            // Preferences are fetched again now that the list exists, so saved ids can be mapped
            // to spinner positions.
            viewModel.fetchCinemaPreferences()
        })
        viewModel.cinemaPreferencesLiveData.observe(viewLifecycleOwner, Observer {cinemaPreferences ->
            // Before the cinema list exists, the saved ids are kept and the cinemas are fetched;
            // the filters observer then fetches the preferences again.
            if (cinemas.isEmpty()) return@Observer LiveDataObserver(this, 1).onChanged(cinemaPreferences)
            // If the response has no cinema list at all, no spinner is added but the data is still
            // shown. An empty list adds one spinner showing the prompt.
            cinemaPreferences.movies?.cinemas?.listVal?.let { cinemaIds->
                if (cinemaIds.isEmpty()) {
                    addCinemaSpinner(-1)
                } else {
                    // Each saved id becomes one spinner, in saved order. Ids missing from the list
                    // get a spinner on the prompt. With cinemas [a, b, prompt] and ids ["b", "x"],
                    // spinners are added at positions 1 and 2.
                    cinemaIds
                            .forEachIndexed { index, cinemaId ->
                                cinemas.indexOfFirst { it.id == cinemaId }
                                        .also {
                                            when {
                                                it >= 0 -> addCinemaSpinner(it)
                                                else -> addCinemaSpinner(-1)
                                            }
                                        }
                            }
                }
            }
            updateScreenState(ScreenState.SHOWDATA)
        })
        // Any emitted save result, whatever its content, closes the screen as updated.
        viewModel.cinemaPreferenceResultLiveData.observe(viewLifecycleOwner, Observer {
            closeAndNotify(true)
        })
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            updateScreenState(ScreenState.ERROR)
        })
        // Retry only repeats the preference fetch without switching to LOADING, so the error
        // layout stays until SHOWDATA hides it.
        fragment_base_layout_refresh.setOnClickListener { viewModel.fetchCinemaPreferences() }
        updateScreenState(ScreenState.LOADING)
        // This fetch runs before filters have been loaded. Its result starts the cinema fetch.
        viewModel.fetchCinemaPreferences()
        // Written before any fetch returns, so leaving the screen early still counts as a
        // completed onboarding.
        preferenceStore.putBoolean("movie_onboarding_complete", true)
    }

    /**
     * LOADING does not touch errorLayout, so an error layout that is already showing stays visible
     * during loading.
     */
    fun updateScreenState(state: ScreenState) {
        when (state) {
            ScreenState.LOADING -> {
                dataLayout.visibility = View.GONE
                appBarLayout.visibility = View.GONE
                loadingLayout.visibility = View.VISIBLE
            }
            ScreenState.ERROR -> {
                dataLayout.visibility = View.GONE
                appBarLayout.visibility = View.GONE
                errorLayout.visibility = View.VISIBLE
                loadingLayout.visibility = View.GONE
            }
            ScreenState.SHOWDATA -> {
                dataLayout.visibility = View.VISIBLE
                appBarLayout.visibility = View.VISIBLE
                errorLayout.visibility = View.GONE
                loadingLayout.visibility = View.GONE
            }
        }
    }

    /**
     * position is an index into cinemas. Any negative value selects the trailing prompt entry
     * instead.
     */
    fun addCinemaSpinner(position: Int) {
        // A call after the third spinner adds nothing and hides the add link instead.
        if (spinnerTagCounter <= 3) {
            val spinner = LayoutInflater.from(context)
                    .inflate(R.layout.movies_item_onboarding_spinner, llContainerCinemaSpinner, false) as Spinner
            // The tag is assigned before the increment, so the first spinner gets 1.
            spinner.tag = spinnerTagCounter++
            CinemaSpinnerAdapter(
                    context = requireContext(),
                    resource = R.layout.movies_item_text_spinner,
                    pickerItems = cinemas
            ).apply {
                setDropDownViewResource(R.layout.movies_item_text_spinner)
                spinner.adapter = this
            }
            if (position >= 0) {
                spinner.setSelection(position)
            } else {
                // The prompt is selected without animation. The adapter's count excludes it from
                // the dropdown, but the spinner can still display it.
                spinner.setSelection(cinemas.size - 1, false)
            }
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, selectedPosition: Int, id: Long) {
                    // The prompt entry clears this spinner's entry from selectedCinemas. Any other
                    // position records the cinema under the spinner's tag (1 to 3). Picking an
                    // item again in a slot replaces the earlier choice, so there is never more
                    // than one entry per tag.
                    if (selectedPosition != cinemas.size - 1) {
                        if (spinnerTouched) {
                            ClickStreamTracker.send(
                                    uuid = "58bfbc32-83e0-4222-9373-530a9a973b04",
                                    identifierType = ViewIdentifierType.movies,
                                    sequenceNumber = null,
                                    userAction = UserAction.click,
                                    continuations = arrayListOf("84f60a36-c03e-4036-9bde-62173f56d2cf"),
                                    extras = JsonObject().apply {
                                        addProperty("cinemaId", cinemas[selectedPosition].id)
                                        addProperty("dropdownPosition", parent?.tag as Int)
                                    }
                            )
                        }
                        // Tag 2 choosing cinema "c" stores 2 -> "c". A later pick in the same
                        // spinner overwrites that entry.
                        selectedCinemas[parent?.tag as Int] = cinemas[selectedPosition].id
                    } else {
                        selectedCinemas.remove(parent?.tag as Int)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
            spinner.setOnTouchListener(object : View.OnTouchListener {
                private var downX = 0f
                private var downY = 0f
                // Coordinates are raw screen pixels. Down at (100, 100) and up at (150, 400) gives
                // deltaY 300, which counts as a drag, so no event is sent.
                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    when (event?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = event.rawX
                            downY = event.rawY
                        }
                        MotionEvent.ACTION_UP -> {
                            val upX = event.rawX
                            val upY = event.rawY

                            val deltaX = Math.abs(downX - upX)
                            val deltaY = Math.abs(downY - upY)
                            // A short movement counts as a click, a longer one as a drag
                            if (!(deltaX > 200 || deltaY > 200)) {
                                spinnerTouched = true
                                val touchedSpinner = view as Spinner
                                val data = JsonObject().apply {
                                    // Cinema details are left out when the spinner shows the
                                    // prompt entry.
                                    if(touchedSpinner.selectedItemPosition != cinemas.size - 1) {
                                        // Reads the selection held at finger-up, which is the
                                        // choice from before the dropdown opens.
                                        addProperty("cinemaId", cinemas[touchedSpinner.selectedItemPosition].id)
                                        addProperty("dropdownPosition", touchedSpinner.tag as Int)
                                    }
                                }
                                ClickStreamTracker.send(
                                        uuid = "032af907-1bb5-4226-9d28-281213dee348",
                                        identifierType = ViewIdentifierType.movies,
                                        sequenceNumber = null,
                                        userAction = UserAction.click,
                                        continuations = arrayListOf("84f60a36-c03e-4036-9bde-62173f56d2cf"),
                                        extras = data
                                )
                            }

                        }
                    }
                    // Returning false leaves the event to the spinner, so it still opens its
                    // dropdown.
                    return false
                }
            })
            llContainerCinemaSpinner.addView(spinner)
        } else {
            tvAddCinema.visibility = View.GONE
            tvAddCinema.invalidate()
        }
    }

    /**
     * With no selection the screen closes without saving and without notifying, even if saved
     * preferences existed.
     */
    fun updateCinemaPreferences() {
        if (selectedCinemas.isEmpty()) {
            closeAndNotify(false)
        } else {
            viewModel.addCinemaPreference(
                    CinemaPreference.Movies(CinemaPreference.Movies.Cinemas(selectedCinemas.values.toList()))
            )
        }
    }

    /**
     * Closes via back press first and then asks the navigator for a screen. From movie detail it
     * requests 10037 with the updated flag. Otherwise it requests 10004 with the movies sub-page
     * set to reload. When updated is false, it only closes.
     */
    fun closeAndNotify(updated: Boolean) {
        activity?.onBackPressed()
        if (updated) {
            if (fromMovieDetail) {
                listener?.createFragment(
                        10037, false,
                        bundleOf("is_cinema_preference_updated" to updated)
                )
            } else {
                listener?.createFragment(
                        10004, false,
                        Bundle().apply {
                            putString("sub_page", DiscoverDashboardFragment.SubPage.MOVIES.type)
                            putBoolean("reload_sub_page", true)
                        }
                )
            }
        }

    }

    /**
     * Reads the fragment's cinemas and selectedCinemas directly, so changes to either show up on
     * the next redraw.
     */
    inner class CinemaSpinnerAdapter(
            context: Context,
            resource: Int,
            pickerItems: MutableList<Cinema>
    ) : ArrayAdapter<Cinema>(context, resource, pickerItems) {

        override fun getCount(): Int {
            val count = super.getCount()
            // Drops the trailing prompt from the dropdown. Five entries (four cinemas plus the
            // prompt) list four rows. An empty list stays at zero.
            return if (count > 0) count - 1 else count
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            return getItemView(position, parent)
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return getItemView(position, parent)
        }

        /**
         * Inflates a new row for every call and does not reuse convertView.
         */
        fun getItemView(position: Int, parent: ViewGroup): View {
            val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.movies_item_text_spinner, parent, false)
            view.findViewById<TextView>(R.id.tvCinemaName).text = cinemas[position].name
            for ((key, value) in selectedCinemas.entries) {
                // A cinema recorded under a tag other than the parent's tag is drawn as an empty
                // View. The row keeps its position, so it shows as blank rather than being
                // removed.
                if ((key != parent.tag) && value == cinemas[position].id) {
                    return View(context)
                }
            }
            return view
        }
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
