/*
 * Runs a movie title search screen, turning each edit of the search field into a view-model search
 * and each tapped grid cell into navigation to a movie screen. onViewCreated binds the views,
 * builds the adapter and click handler, registers the text watcher and the view-model observers,
 * then fills in any query passed in the arguments. updateScreenState is the single place that
 * switches between the empty, loading, results and no-results layouts, so every branch of the text
 * watcher goes through it. The host activity, when it implements FragmentNavigator, receives the
 * navigation requests.
 */
package com.alsabex.selfcare.discover.movies

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.animation.SearchTextWatcherHelper
import app.animation.ViewUtils
import app.article.MultiClickListener
import app.clicks.poll.MovieSearchAdapter
import app.instrumentation.ClickStreamTracker
import app.ui.observers.FragmentLiveDataObserver
import app.ui.observers.FragmentLiveDataObserver3
import app.ui.observers.MoviesViewModel
import app.ui.observers.SearchEditorActionListener
import app.ui.observers.SearchTouchListener
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.discover.movies.search.SearchScreenState
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import map.FragmentNavigator
import org.koin.android.ext.android.inject

/**
 * The view lookups below are lateinit, so updateScreenState and the listeners are usable only
 * after onViewCreated has assigned them.
 */
class MoviesSearchFragment : BaseFragment() { companion object {
        const val DEFAULT_POSITION = 0
    }

    lateinit var searchEditText: EditText

    val viewModel: MoviesViewModel by inject()
    /**
     * Nullable so the text watcher reaches it through a safe call; onViewCreated assigns it before
     * the watcher is registered.
     */
    var searchAdapter: MovieSearchAdapter? = null
    private lateinit var searchRefreshLayout: SwipeRefreshLayout
    private lateinit var closeButton: ImageButton
    private lateinit var searchResultsList: RecyclerView
    /**
     * Stays null when the host context is not a FragmentNavigator, and then movie clicks only log
     * and hide the keyboard.
     */
    private var navigationListener: FragmentNavigator? = null

    /**
     * Each branch sets both layouts explicitly, so the result never depends on the previous state;
     * LOADING and SHOWING differ only in the spinner flag.
     */
    fun updateScreenState(state: SearchScreenState) {
        when (state) {
            SearchScreenState.INIT -> {
                noResultsLayout.visibility = View.GONE
                searchRefreshLayout.visibility = View.GONE
            }
            SearchScreenState.LOADING -> {
                noResultsLayout.visibility = View.GONE
                searchRefreshLayout.visibility = View.VISIBLE
                searchRefreshLayout.isRefreshing = true
            }
            SearchScreenState.SHOWING -> {
                noResultsLayout.visibility = View.GONE
                searchRefreshLayout.visibility = View.VISIBLE
                searchRefreshLayout.isRefreshing = false
            }
            SearchScreenState.ERROR -> {
                noResultsLayout.visibility = View.VISIBLE
                searchRefreshLayout.visibility = View.GONE
            }
        }
    }

    private lateinit var noResultsLayout: LinearLayout

    override fun getScreenName() = "MoviesSearchFragment"

    override fun getStartupMessage(): String = "Discover Movies Search"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null rather than throwing for hosts that do not implement the
        // interface.
        navigationListener = context as? FragmentNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_movie_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ClickStreamTracker.track("0d8a9832-9671-11e9-bc42-526af7764f64", ViewIdentifierType.movies, null, UserAction.viewLoaded, null)

        searchEditText = view.findViewById(R.id.movieSearchET)
        searchRefreshLayout = view.findViewById(R.id.movieSearchSrl)
        closeButton = view.findViewById(R.id.closeLayout)
        searchResultsList = view.findViewById(R.id.movieSearchList)
        noResultsLayout = view.findViewById(R.id.noResultsLayout)

        // Starts with both result areas hidden until the user types.
        updateScreenState(SearchScreenState.INIT)

        // The query logged with the click is read from the field when the tap happens, not when
        // the search ran; in a two-column grid, position 5 gives row 5/2+1 = 3 and column 5%2+1 =
        // 2.
        searchAdapter = MovieSearchAdapter { item, transition, positionMap, position ->
            ViewUtils.hideKeyboard(this.view)

            // The grid has two columns, so the position is split into row and column
            ClickStreamTracker.send("a26021ff-a0b6-4aaa-8f94-217ede4fe668", ViewIdentifierType.movies,
                null, UserAction.click,
                arrayListOf("0d8a9832-9671-11e9-bc42-526af7764f64"), mapOf("movieContentId" to item.id,
                    "searchPhrase" to searchEditText.text.toString(), "positionRow" to (position / 2 + 1),
                    "positionColumn" to (position % 2 + 1)))

            // The id, title and poster URL plus the transition model are handed to the next screen
            // through this bundle.
            val bundle = Bundle()
            bundle.putString("movie_id", item.id)
            bundle.putString("movie_name", item.title)
            bundle.putString("movie_poster_url", item.posterUrl)
                bundle.putParcelable("shared_elements_model", transition)

            navigationListener?.createFragmentWithViews(10037, false, bundle, positionMap, "MoviesSearchFragment")

        }
        // The column count of 2 must match the divisor used for the row and column of the click
        // event above.
        searchResultsList.layoutManager = GridLayoutManager(context, 2)
        searchResultsList.adapter = searchAdapter


        // Examples: "a" has length 1 and resets the screen, while "ab" has length 2 and starts a
        // search.
        SearchTextWatcherHelper.addOnTextChanged(searchEditText) { s, _, _, _ ->

            // A query of fewer than two characters resets the screen
            if (s == null || s.isEmpty() || s.length <= 1) {
                updateScreenState(SearchScreenState.INIT)

                // Cancels the outstanding search so its late results cannot refill the list that
                // is cleared next.
                viewModel.cancelPreviousSearch()

                searchAdapter?.apply {
                    results.clear()
                    notifyDataSetChanged()
                }
            } else {

                // Always true in this branch, because shorter or null text was handled above.
                if (s.length > 1) {
                    updateScreenState(SearchScreenState.LOADING)
                    // The search event carries the current field text in the position that the
                    // other events use for their identifiers.
                    ClickStreamTracker.send(searchEditText.text.toString(), ViewIdentifierType.movies, null, UserAction.searchRequest,
                        arrayListOf("0d8a9832-9671-11e9-bc42-526af7764f64"), null)
                    viewModel.searchMoviesByTitle(s.toString())
                }

            }
        }

        searchEditText.setOnTouchListener(SearchTouchListener)
        searchEditText.setOnEditorActionListener(SearchEditorActionListener(this))
        ViewUtils.showKeyboard(searchEditText)

        closeButton.setOnClickListener(MultiClickListener(this, 2))

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // even if the fragment stays.
        viewModel.movieDetailsLiveData.observe(viewLifecycleOwner, FragmentLiveDataObserver3(this, 0))
        viewModel.watchlistErrorLiveData.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 1))


        // Disabling the layout blocks the pull gesture, so the spinner shows only when
        // updateScreenState turns it on.
        searchRefreshLayout.isEnabled = false

        // A query passed in the arguments is put into the field after every listener and observer
        // is in place.
        val b = arguments
        if (b != null) {
            val query = b.getString("query")
            searchEditText.setText(query)
        }
    }

}
