/*
 * A horizontal RecyclerView of filter options. setFilters forces the horizontal layout, adds
 * spacing, and installs a FilterAdapter built from the labels, the filters listener list, the
 * screen and the preselected index.
 */
package com.alsabex.selfcare.discover.movies.filter

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.movies.FilterAdapter
import app.ui.observers.SpacingItemDecoration

class FilterRadioGroup(context: Context, attributeSet: AttributeSet?) :
    RecyclerView(context, attributeSet, 0) {

    val filters = ArrayList<FilterSelectListener>()

    interface FilterSelectListener {
        fun onFilterSelected(prevIndex: Int, filterType: String)
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        // Filters are always laid out horizontally, whatever manager is passed in
        super.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Any other adapter is rejected with IllegalStateException, and so is null, so the adapter
        // cannot be cleared through this view.
        if (adapter !is FilterAdapter) {
            throw IllegalStateException("Please pass adapter which is instance of " +
                    "FiltersAdapter")
        }
        super.setAdapter(adapter)
    }

    fun setFilters(filterStringList: List<String>, selectedIndex: Int, screen: MoviesScreen) {
        // Assigning null goes through the overridden setLayoutManager, which installs the
        // horizontal LinearLayoutManager instead.
        layoutManager = null
        addItemDecoration(SpacingItemDecoration(24))
        adapter = FilterAdapter(filterStringList, filters, screen, selectedIndex)
        val animator: ItemAnimator? = itemAnimator
        (animator as? SimpleItemAnimator?)?.let {
            it.supportsChangeAnimations = false
        }
    }

}
