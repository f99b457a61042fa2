/*
 * Hosts a search screen. Text typed into the search bar goes to the injected view model, results
 * are listed in a RecyclerView, and the disabled swipe-refresh layout serves only as a loading
 * spinner. onAttach captures the host as a navigator, and onCreateView looks up the views.
 * onViewCreated then wires the adapter, input listeners and LiveData observers, so the lateinit
 * views must be bound before it runs. Tapping a result hands that article's deeplink to the
 * navigator.
 */
package com.alsabex.selfcare.discover.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.animation.ViewUtils
import androidx.core.widget.doOnTextChanged
import app.article.DataClickListener
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import app.discoversearch.DiscoverSearchAdapter
import app.discoversearch.FragmentLiveDataObserver
import app.discoversearch.KeyboardDismissListener
import app.discoversearch.LiveDataDispatcher
import app.discoversearch.SearchClearTouchListener
import app.instrumentation.ClickStreamTracker
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import app.notifications.ui.DiscoverViewModel

class DiscoverSearchFragment : BaseFragment() {
    val viewModel by inject<DiscoverViewModel>()
    lateinit var recyclerView: RecyclerView
    private lateinit var searchBar: EditText
    private lateinit var cancelButton: TextView
    private lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var noResultsView: View

    private var listener: FragmentNavigator? = null

    override fun getScreenName(): String = "DiscoverSearchFrag"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is a safe cast. If the host does not implement FragmentNavigator, the listener
        // stays null and tapping a result only hides the keyboard.
        listener = context as? FragmentNavigator
    }

    override fun getStartupMessage(): String = "Discover Search"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.ncl_fragment_discover_search, container, false)
        recyclerView = rootView.findViewById(R.id.ncl_search_data)
        searchBar = rootView.findViewById(R.id.ncl_search_bar)
        cancelButton = rootView.findViewById(R.id.ncl_search_cancel)
        refreshLayout = rootView.findViewById(R.id.ncl_search_srl)
        // Disabled so the user cannot pull to refresh; setLoading turns it on only while a search
        // is running.
        refreshLayout.isEnabled = false
        noResultsView = rootView.findViewById(R.id.noResultsLayout)

        return rootView
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ClickStreamTracker.track(
            "eb91fe32-b97b-4d99-98c5-32e7e159309e",
            ViewIdentifierType.uuid,
            null,
            UserAction.viewLoaded,
            null
        )
        // Item taps send the article's deeplink to the host navigator and then dismiss the soft
        // keyboard.
        adapter = DiscoverSearchAdapter { discoverArticleData, _ ->
            listener?.handleEvent(discoverArticleData.deeplink, null)
            ViewUtils.hideKeyboard(requireView())
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        searchBar.doOnTextChanged { keyword, _, _, _ ->
            if (keyword == null || keyword.isEmpty()) {
                viewModel.cancelSearch()
                adapter.items = emptyList()
                adapter.notifyDataSetChanged()
                setLoading(false)
            } else {
                // Any non-empty text, even a single character, starts a new search on every
                // change.
                setLoading(true)
                viewModel.onSearch(keyword.toString())
            }
        }

        searchBar.setOnTouchListener(SearchClearTouchListener)

        searchBar.setOnEditorActionListener(KeyboardDismissListener(view))

        cancelButton.setOnClickListener(DataClickListener(view, this, 1))

        viewModel.filterOptions.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 0))

        viewModel.errorState.observe(viewLifecycleOwner, LiveDataDispatcher(this, 0))
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: DiscoverSearchAdapter


    /**
     * Keeps isEnabled equal to isRefreshing, so the layout is active only while a search is
     * loading and is switched off again when loading ends.
     */
    fun setLoading(loading: Boolean) {
        refreshLayout.isRefreshing = loading
        refreshLayout.isEnabled = loading
    }

}
