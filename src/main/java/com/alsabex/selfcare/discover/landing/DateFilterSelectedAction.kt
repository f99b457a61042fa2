/*
 * Handles a date-filter choice for one feed row by showing the chosen name on the row's filter
 * holder, storing the id on the item and passing a rebuilt query map with the row position to the
 * adapter's callback.
 */
package com.alsabex.selfcare.discover.landing

import androidx.recyclerview.widget.RecyclerView
import app.ui.carousel.NetflixFilterHolder
import app.discover.DiscoverFeedItem
import java.util.HashMap

class DateFilterSelectedAction(
    private val holder: RecyclerView.ViewHolder,
    private val item: DiscoverFeedItem,
    private val adapter: DiscoverLandingAdapter,
    private val position: Int
) : Function2<Int, String, Unit> {

    override fun invoke(filterId: Int, filterName: String) {
        (holder as NetflixFilterHolder).selectedView.text = filterName
        item.selectedDateFilterId = filterId

        val queryFilterMap = HashMap<String, String>()

        // This is added before "date", so the chosen id replaces a "date" entry already in
        // item.queryFilter.
        item.queryFilter?.let { queryFilterMap.putAll(it) }

        // An id of zero or below drops the date key, so id 0 sends only the row's other filters.
        if (filterId > 0) {
            queryFilterMap["date"] = filterId.toString()
        } else {
            queryFilterMap.remove("date")
        }

        adapter.callback.onDateFilterChanged(position, queryFilterMap)
    }
}
