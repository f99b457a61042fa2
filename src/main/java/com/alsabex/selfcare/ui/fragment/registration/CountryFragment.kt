/*
 * Shows a searchable country list. When a country with an ISO code is tapped, it asks the host's
 * FragmentNavigator to open the next screen with that country's ISO code and name. onViewCreated
 * builds the adapter from the currently selected ISO and the show_all flag. resultListener is
 * registered between onStart and onStop; it fills the adapter when country lists arrive and
 * enables search. The toolbar search view stays disabled until a successful result arrives, and it
 * sends every text change to the adapter's filter.
 */
package com.alsabex.selfcare.ui.fragment.registration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import androidx.core.content.ContextCompat
import app.dashboard.callback.DashboardListener.DashboardListenerAdapter
import app.model.CountryInfo
import map.FragmentNavigator
import app.config3.InternalOperationResult
import app.animation.ItemAppearanceAnimator
import app.animation.ViewUtils

class CountryFragment : BaseFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CountryItemAdapter

    private lateinit var searchItem: MenuItem
    private lateinit var searchView: SearchView

    override fun onPrepareToolbarMenu(popupMenu: Menu?) {
        popupMenu?.apply {
            // Sets up the search item from the menu: icons and colours for the close button and
            // the text field, and the query listener.
            searchItem = findItem(R.id.search).apply {
                setIcon(R.drawable.ic_search_black_24dp)
            }
            searchView = searchItem.actionView as SearchView
            // Stays disabled until resultListener receives a successful country list.
            searchView.isEnabled = false
            searchView.queryHint = getString(R.string.search)
            searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)?.apply {
                setImageResource(R.drawable.ic_close_black_24dp)
            }

            searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)?.apply {
                setHintTextColor(ContextCompat.getColor(context, R.color.colorEditTextHint))
                setTextColor(ContextCompat.getColor(context, R.color.black))
            }

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    // Every keystroke filters the list again. An empty query restores the full
                    // list only while the adapter is compact, as CountryFilter decides.
                    adapter.getFilter().filter(newText)
                    return true
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Clearing focus closes the keyboard, and returning false lets the SearchView
                    // carry on with its default submit handling.
                    searchView.clearFocus()
                    return false
                }

            })
        }
    }

    override fun getMenuResId() = R.menu.action_search_menu

    private var showAll = false

    private var callback: FragmentNavigator? = null

    companion object {
        @JvmStatic
        fun newInstance(isFromSettings: Boolean, showAll: Boolean) =
            CountryFragment().apply {
                // No country_iso is written here, so onViewCreated falls back to params for it.
                arguments = Bundle().apply {
                    putBoolean("IS_FROM_SETTINGS", isFromSettings)
                    putBoolean("show_all", showAll)
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement FragmentNavigator, and country taps then
        // only hide the keyboard.
        callback = context as? FragmentNavigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        val view = inflater.inflate(R.layout.fragment_country_2, container, false)
        return createView(inflater, view, container, false, null)
    }

    private val resultListener = object: DashboardListenerAdapter() {
        // This listener is attached only from onStart, which follows onViewCreated, so adapter is
        // already set when results arrive.
        override fun showListChanges(
            result: InternalOperationResult,
            countriesTop: List<CountryInfo>?,
            countriesAll: List<CountryInfo>?
        ) {
            if (result.success) {
                adapter.apply {
                    // Missing lists become empty lists. If showAll is set, update shows all
                    // countries without a header and footer; otherwise it shows the top countries
                    // with them.
                    setCountryList(countriesTop.orEmpty(), countriesAll.orEmpty())
                    update(showAll)
                }
                searchView.isEnabled = true
            } else {
                // A failed load keeps search disabled and leaves whatever the adapter already
                // shows.
                searchView.isEnabled = false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val listenerHandler = component.loginApi.cacheProvider
        listenerHandler.attachController(resultListener, mainHandler)
    }

    override fun onStop() {
        super.onStop()
        val listenerHandler = component.loginApi.cacheProvider
        listenerHandler.removeController(resultListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.rvData)

        // Arguments take priority over params. A null value means no row shows the selected
        // indicator.
        val currentCountryOrNull = arguments?.getString("country_iso")
            ?: params?.getString("country_iso")
        // Defaults to false, so the top list with its header and footer is shown unless show_all
        // was passed.
        showAll = arguments?.getBoolean("show_all") ?: false

        adapter = CountryItemAdapter(currentCountryOrNull) { country, _ ->
            if (country.iso.isNotEmpty()) {
                callback?.let {
                    val bundle = Bundle()
                    bundle.putString("country_iso", country.iso)
                    bundle.putString("country_name", country.name)
                    it.createFragment(5004, false, bundle)
                }
            }
            ViewUtils.hideKeyboard(view)
        }
        recyclerView.run {
            // The label is needed because, inside run, the plain name adapter would refer to the
            // RecyclerView's own property.
            adapter = this@CountryFragment.adapter
            layoutManager = LinearLayoutManager(context)
            itemAnimator = ItemAppearanceAnimator(context)
        }

        component.billingApi.getInsurance()
    }

    override fun getStartupMessage(): String {
        val isFromSettings = arguments?.getBoolean("IS_FROM_SETTINGS") ?: false
        return "Rates Country List"
    }

    override fun getToolbarTitle(): String = getString(R.string.screen_country)
    override fun getScreenName(): String
        = "CountryFragment2"
}
