/*
 * Narrows the adapter's country list to the countries whose name or currency code contains the
 * query, ignoring case. Android's Filter runs performFiltering off the main thread and
 * publishResults on it: the first reads allCountries, and the second replaces displayedCountries
 * and sets the adapter's searching flag.
 */
package com.alsabex.selfcare.v2.sphere.view.dashboard.countryselect

import android.widget.Filter
import app.model2.Country

internal class SphereCountriesFilter(
    private val adapter: SphereCountriesAdapter
) : Filter() {

    override fun performFiltering(text: CharSequence?): FilterResults? {
        var result: FilterResults? = null

        // An empty query restores the full list only after a search has been published; before
        // that the result stays null, so publishResults does nothing.
        if (text == null || text.isEmpty()) {
            if (adapter.searching) {
                result = FilterResults()
                result.values = adapter.allCountries
                result.count = adapter.allCountries.size
            }
        } else {
            result = FilterResults()
            val filteredList: MutableList<Country> = mutableListOf()

            for (p in adapter.allCountries) {

                if (p.name.contains(text, true)
                    || p.currencyCode.contains(text, true)
                ) {
                    // Adding the item to the list
                    filteredList.add(p)
                }
            }
            result.count = filteredList.size
            result.values = filteredList
        }

        return result
    }

    override fun publishResults(text: CharSequence?, result: FilterResults?) {
        if (result != null) {
            adapter.searching = true
            adapter.displayedCountries.apply {
                clear()
                @Suppress("UNCHECKED_CAST")
                addAll(result.values as List<Country>)
            }
            adapter.notifyDataSetChanged()
        }
    }
}
