/*
 * Shows a searchable list of countries for a card and passes the chosen country to the view model.
 * onViewCreated reads the card type from the arguments, tracks the screen view, starts a refresh,
 * and builds the adapter before wiring the RecyclerView and the observers. The binding used there
 * must already have been inflated in onCreateView. The toolbar search sends each query change to
 * the adapter's filter. Tapping a row records the country, starts a fetch and emits ForexSelected
 * when the row has a forex value.
 */
package com.alsabex.selfcare.v2.sphere.view.dashboard.countryselect

import app.analytics.sphere.SphereCardTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerViewBaseBinding
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import com.alsabex.selfcare.v2.sphere.instrumentation.CardType
import com.alsabex.selfcare.v2.sphere.service.model.Card
import app.model2.Country
import app.model2.Forex
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.SphereCountriesViewModel

class SphereSelectCountryFragment : MVVMBaseFragment() {

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0

        fun newInstance(bundle: Bundle?) = SphereSelectCountryFragment().apply {
            arguments = bundle
        }
    }

    override val viewModel: SphereCountriesViewModel by viewModel()
    val cardTypeStore: SphereCardTracker by inject()

    var cardType: CardType? = null

    lateinit var binding: RecyclerViewBaseBinding
    lateinit var _adapter: SphereCountriesAdapter
    lateinit var searchItem: MenuItem
    lateinit var searchView: SearchView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any card-type value other than the physical key is treated as virtual. With no argument,
        // cardType stays null and nothing is tracked.
        arguments?.getString("x-cardtype")?.let {
            cardType =
                if (it == Card.Type.PHYSICAL.key) CardType.PHYSICAL
                else CardType.VIRTUAL

            cardTypeStore.trackCurrencySelectionViewed(cardType!!)
        }

        // The loading flag is set before the refresh starts. The placeholder is hidden through
        // postValue, so that change reaches observers later, on the main thread.
        viewModel.isInitialLoading.value = true
        viewModel.refresh()
        viewModel.showPlaceholder.postValue(false)

        // Clicks that report NO_POSITION are ignored.
        _adapter = SphereCountriesAdapter { item, pos ->
            if (pos != RecyclerView.NO_POSITION) {
                handleCountrySelectedEvent(item)
            }
        }

        // _adapter must exist before setupRecyclerView assigns it to the list.
        setupRecyclerView()
        observeData()
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = _adapter

            com.alsabex.selfcare.v2.bonus.view.BonusLabelItem.setPaddingDp(this, 8.0f, 0.0f, 8.0f, 1.0f)
        }
    }

    private fun observeData() {
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
        viewModel.getData().observe(viewLifecycleOwner, app.callbacks5.FragmentObserver(this, 4))
        viewModel.data2.observe(
            viewLifecycleOwner,
            Observer {
                viewModel.handleData(it)
            }
        )
    }

    private fun handleCountrySelectedEvent(
        item: Pair<Country?, Forex?>
    ) {
        val country = item.first
        val forex = item.second
        // The selection is stored, then a fetch starts with the country's code, which is null when
        // the pair has no country.
        viewModel.showProgress(false)
        viewModel.selectedCountry = country

        viewModel.updateCountryAndFetch(country?.code)

        if (forex != null) {
            viewModel.showData(SphereCountriesViewModel.Event.ForexSelected(forex))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = RecyclerViewBaseBinding.inflate(
            inflater,
            container,
            false
        )

        return inflateWithBaseLayout(inflater, binding.root, container, false, viewModel)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.sphere_select_country_title)
    }

    override fun getScreenName(): String {
        return SphereSelectCountryFragment::class.java.simpleName
    }

    override fun getStartupMessage(): String {
        return ""
    }

    override fun getMenuResId(): Int {
        return R.menu.action_search_menu
    }

    /**
     * searchItem and searchView are lateinit and are set only here, when a menu is given. A query
     * arriving later filters _adapter, so the adapter must already exist.
     */
    override fun onPrepareToolbarMenu(menu: Menu?) {
        menu?.let {
            searchItem = menu.findItem(R.id.search)
            searchItem.setIcon(R.drawable.ic_search_black_24dp)
            searchView = searchItem.actionView as SearchView
            searchView.isEnabled = false
            searchView.queryHint = getString(R.string.sphere_search_country_hint)

            searchView.findViewById<ImageView>(R.id.search_close_btn)?.apply {
                setImageResource(R.drawable.ic_close_black_24dp)
            }
            searchView.findViewById<androidx.appcompat.widget.SearchView.SearchAutoComplete>(
                R.id.search_src_text
            )?.apply {
                setHintTextColor(ContextCompat.getColor(this.context, R.color.colorEditTextHint))
                setTextColor(ContextCompat.getColor(this.context, R.color.black))
            }

            searchView.setOnQueryTextListener(object :
                androidx.appcompat.widget.SearchView.OnQueryTextListener {
                override fun onQueryTextChange(text: String?): Boolean {
                    // Each change in the text starts a new filter pass. Clearing the text brings
                    // back the full list only after an earlier search has been published.
                    _adapter.filter.filter(text)
                    return true
                }

                // Returning false leaves the submit to SearchView's default handling once focus is
                // cleared.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    searchView.clearFocus()
                    return false
                }
            })
        }
    }
}
