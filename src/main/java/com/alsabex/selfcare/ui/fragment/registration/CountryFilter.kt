/*
 * Filters the adapter's full country list by the search text and puts the result into the
 * adapter's displayed list. As with any android.widget.Filter, performFiltering runs on a worker
 * thread and publishResults runs on the UI thread.
 */
package com.alsabex.selfcare.ui.fragment.registration

import android.widget.Filter
import app.model.CountryInfo

class CountryFilter(private val adapter: CountryItemAdapter) : Filter() {

    override fun performFiltering(sequence: CharSequence?): FilterResults? {
        return when {
            // With an empty query, the full list is returned only in compact mode. Otherwise null
            // is returned, and publishResults leaves the list unchanged.
            sequence.isNullOrEmpty() -> {
                if (adapter.compact) {
                    FilterResults().apply {
                        adapter.allCountries.let {
                            values = it
                            count = it.size
                        }
                    }
                } else
                    null
            }
            else -> FilterResults().apply {
                adapter.allCountries.let { all ->
                    val iterator = all.iterator()
                    val filteredList: MutableList<CountryInfo> = ArrayList()

                    while (iterator.hasNext()) {
                        val country: CountryInfo = iterator.next()
                        // Name matches ignore case, but code label matches are case-sensitive, so
                        // "ger" matches "Germany".
                        if (country.name.contains(sequence, true)
                            || country.codeLabel.contains(sequence)
                        ) {
                            filteredList.add(country)
                        }
                    }

                    count = filteredList.size
                    values = filteredList
                }
            }
        }
    }

    override fun publishResults(sequence: CharSequence?, filterResults: FilterResults?) {
        filterResults?.let {
            // Filtered results are always shown in compact mode, so the header and footer rows
            // disappear.
            adapter.compact = true

            adapter.displayedCountries.apply {
                clear()
                addAll(it.values as List<CountryInfo>)
            }

            adapter.notifyDataSetChanged()
        }
    }
}
