/*
 * Turns card events from the discover landing carousel into click tracking and calls on the
 * adapter's callback. Every handler uses state held by the adapter it wraps: its items,
 * instrumentation, row builders and callback. Each click is tracked before the callback runs, so
 * the event is recorded even if the callback then throws.
 */
package com.alsabex.selfcare.discover.landing

import app.ui.carousel.CardEventListener
import app.instrumentation.InstrumentationIdentifier
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import app.events.DiscoverEventItem
import app.events.EventCard

class LandingAdapterListener(val adapter: DiscoverLandingAdapter) : CardEventListener {
    override fun onButtonClicked(deeplink: String, title: String, row: Int, column: Int) {
        if (deeplink != null) {
            adapter.instrumentation.trackEvent(null, HashMap<String?, String?>(adapter.buildRowParams(row)))
            adapter.callback.onLinkSelected(deeplink, title ?: "")
        }
    }

    override fun onItemAction(item: DiscoverEventItem?, row: Int, column: Int) {
        // The tracked id is read from the adapter's items at row and column, not from the item
        // argument. Both indexes must therefore be in range of adapter.items.
        val data = InstrumentationIdentifier(
                adapter.items[row].discoverEventItems[column].id,
                ViewIdentifierType.uuid.toString(),
                adapter.buildRowJson(row)
        )
        adapter.trackRowClick(
                "510ee3ca-9891-434a-9d32-4c6a3fb83473",
                UserAction.click,
                data
        )
        // item is forced non-null only here, after tracking has already run.
        adapter.callback.onEventClicked(item!!)
    }

    override fun onContentClicked(item: DiscoverEventItem?, isLike: Boolean, section: Int, column: Int) {
        val data = InstrumentationIdentifier(
                adapter.items[section].discoverEventItems[column].id,
                if (isLike) ViewIdentifierType.like.toString() else ViewIdentifierType.unlike.toString(),
                adapter.buildRowJson(section)
        )
        adapter.trackRowClick(
                "da755830-2171-488e-bed2-a58b2cbcbe7c",
                UserAction.click,
                data
        )
        // Copies the item's fields into an EventCard for the callback.
        val eventCard = EventCard(item!!.id, item.imageUrl,
                item.deeplink, item.title, item.date, item.isLiked)
        adapter.callback.onSelectionChanged(eventCard, isLike)
    }

    override fun onSectionSelected(position: Int) {}
}
