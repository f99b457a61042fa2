/*
 * Binds the Discover landing feed, where each row of items has a view type that picks its holder
 * and a child adapter filled with that row's events. Binding the last position asks the callback
 * for more rows. The load-more holder is kept so that setLoadMoreState can switch its button
 * between see-all and loading. Each child list gets a PagerScrollListener that reports back to
 * onPositionSettled, which sends the row's title, number and query filter to instrumentation.
 */
package com.alsabex.selfcare.discover.landing

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.ui.carousel.CardEventListener
import app.ui.carousel.CuratorCardHolder
import app.ui.carousel.NetflixBaseHolder
import app.ui.carousel.NetflixFilterHolder
import app.ui.carousel.NetflixSeeAllButtonHolder
import app.ui.carousel.NetflixSeeAllHeaderHolder
import app.ui.carousel.NetflixSeeAllHolder
import clicks.AdapterClickListener
import androidx.core.content.ContextCompat
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.ecosystem.instrumentation.DiscoverInstrumentation
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import events.adapter.EventAdapter as CuratorEventAdapter
import app.animation.ViewUtils
import app.events.DiscoverEventItem
import app.events.EventCard
import app.discover.DiscoverFeedItem
import newsfeed.FilterOption
import com.bumptech.glide.request.RequestOptions
import app.glide.ImageRequestManager
import images.ImageLoader
import app.discover2.DiscoverAdapter
import app.discover2.DiscoverChildAdapter
import app.discover2.DiscoverEmptyListener
import app.discover2.EventAdapter
import app.discover2.EventsEmptyListener
import app.discover2.GroupAdapter
import app.discover2.InvertedEmptyListener
import app.discover2.LandingEmptyListener
import app.discover2.PagerScrollListener
import app.measurement.AppUtils
import app.instrumentation.ClickStreamTracker
import app.instrumentation.InstrumentationIdentifier
import java.util.HashMap

class DiscoverLandingAdapter(
    val callback: DiscoverCallback,
    val instrumentation: DiscoverInstrumentation
) : AbsDiscoverLandingAdapter(), PagerScrollListener.OnPositionSettledListener {
    // list of upcoming events
    var upcomingEvents: List<DiscoverEventItem> = ArrayList<DiscoverEventItem>()

    // list of filter names
    var filterNames: List<String> = ArrayList<String>()
    /**
     * Indexed by each row's selectedDateFilterId when a FILTERED_EVENTS row is bound, so an id of
     * 2 shows the label of filterItems[2].
     */
    var filterItems: List<FilterOption> = ArrayList<FilterOption>()

    /**
     * Created on first use; the one instance is handed to every child adapter through
     * getListener().
     */
    private val listener by lazy { LandingAdapterListener(this) }

    /**
     * Set when a LOAD_MORE row is bound and null until then, in which case setLoadMoreState does
     * nothing.
     */
    var loadMoreHolder: NetflixSeeAllButtonHolder? = null

    /**
     * All values are strings: a null title becomes "", and queryFilter is the text of
     * buildQueryFilterJson, for example [{"key":"date","values":["3"]}].
     */
    fun buildRowParams(position: Int): Map<String, String> {
        return mutableMapOf(
            "sectionRowNumber" to position.toString(),
            "sectionRowTitle" to (getSectionRowTitle(position) ?: ""),
            "queryFilter" to buildQueryFilterJson(position).toString()
        )
    }

    /**
     * Called by the PagerScrollListener on a row's child list once scrolling settles; the row
     * title is both the event name and one of the params.
     */
    override fun onPositionSettled(position: Int) {
        val title = getSectionRowTitle(position) ?: ""
        val params = buildRowParams(position)
        // The params are copied into a HashMap with nullable key and value types, which is the map
        // type trackEvent takes.
        instrumentation.trackEvent(title, HashMap<String?, String?>(params))
    }

    /**
     * Throws if position is outside items; a row without metadata gives null.
     */
    fun getSectionRowTitle(position: Int): String? {
        return items.get(position).metadata?.title
    }

    /**
     * Each entry of the row's queryFilter becomes an object with a "key" and a "values" array; a
     * null queryFilter gives an empty array.
     */
    fun buildQueryFilterJson(position: Int): JsonArray {
        val filter = items.get(position)
        val queryFilter = JsonArray()
        filter.queryFilter?.let {
            for (entry in it) {
                val queryFilterItem = JsonObject()
                queryFilterItem.addProperty("key", entry.key)

                // comma separated values become a JSON array
                val eVal = JsonArray().apply {
                    // Values are not trimmed, so "a, b" gives ["a"," b"] and an empty value gives
                    // [""].
                    entry.value.split(",").forEach { v ->
                        add(v)
                    }
                }
                queryFilterItem.add("values", eVal)
                queryFilter.add(queryFilterItem)
            }
        }
        return queryFilter
    }

    /**
     * Holds the same data as buildRowParams, but the row number stays a number and queryFilter is
     * a nested array rather than text; Gson stores a null title as JSON null.
     */
    fun buildRowJson(position: Int): JsonObject {
        val item = JsonObject()
        item.addProperty("sectionRowNumber", position)
        item.addProperty("sectionRowTitle", getSectionRowTitle(position))

        val queryFilter = buildQueryFilterJson(position)
        item.add("queryFilter", queryFilter)
        return item
    }

    // reports a user action on a row to click-stream tracking
    fun trackRowClick(
         name: String,
         action: UserAction,
         identifier: InstrumentationIdentifier
     ) {
         // Sends the name and action with the uuid identifier type and a fixed one-element id
         // list.
         ClickStreamTracker.send(
             name,
             ViewIdentifierType.uuid,
             null,
             action,
             arrayListOf("7e90c885-0b64-44e2-8d29-521ae496889b"),
             identifier
         )
     }

    interface LoadingStateListener {
        fun onLoadingStateChanged(isLoading: Boolean)
    }

    /**
     * Returns the shared lazy listener and creates it on the first call.
     */
    fun getListener(): CardEventListener {
        return listener
    }

    /**
     * Implemented by the host screen; in the shown code onLoadMore is called from onBindViewHolder
     * and onDateFilterChanged from DateFilterSelectedAction.
     */
    interface DiscoverCallback {
        fun onSelectionChanged(eventCard: EventCard, isSelected: Boolean)

        fun onEventClicked(item: DiscoverEventItem)

        /**
         * Called when the last row is bound
         */
        fun onLoadMore()

        fun onViewAllClicked()

        fun onRefresh()

        fun onRetry()

        fun onLinkSelected(deeplink: String, title: String)

        fun onScrolledToEnd()

        /**
         * queryFilter is the row's full filter map, with "date" set or removed according to the
         * chosen id.
         */
        fun onDateFilterChanged(position: Int, queryFilter: HashMap<String, String>)

        fun onFilterApplied(queryFilter: HashMap<String, String>)
    }

    // binding the last row asks the callback for more rows
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This runs on every bind of the last position, including rebinds after scrolling, so
        // onLoadMore can be called more than once for the same end of the list.
        if (position == itemCount - 1) {
            callback.onLoadMore()
        }
        // The load-more row is handled before any entry of items is read, so it uses no feed item.
        if (getItemViewType(position) == ViewTypes.LOAD_MORE.ordinal) {
            loadMoreHolder = holder as NetflixSeeAllButtonHolder
            return
        }
        // Every other view type must be bound to a NetflixBaseHolder subclass, or this cast
        // throws.
        val baseHolder = holder as NetflixBaseHolder
        val context = holder.itemView.context
        val feedItem: DiscoverFeedItem = items.get(position)

        // nested scrolling is disabled on the row's child list
        baseHolder.childRecycler.setNestedScrollingEnabled(false)
        when (getItemViewType(position)) {
            ViewTypes.LIKED_EVENTS.ordinal -> {
                val eventsBaseHolder: NetflixSeeAllHolder = holder as NetflixSeeAllHolder
                // A row without a title falls back to the upcoming-events text resource.
                var title: String? = feedItem.metadata?.title
                if (title == null) {
                    title =
                        context.getString(R.string.ncl_discover_more_upcoming_events_text)
                }
                eventsBaseHolder.titleView.setText(title)
                eventsBaseHolder.titleView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ncl_textColorGray
                    )
                )
                eventsBaseHolder.titleView.setTextSize(24F)
                eventsBaseHolder.subtitleView.setText(null)
                eventsBaseHolder.actionView.setVisibility(View.VISIBLE)

                // Placeholder and list visibility are set on every bind, so a recycled holder
                // never keeps the state from another row.
                if (upcomingEvents.isEmpty()) {
                    eventsBaseHolder.placeholderView.setVisibility(View.VISIBLE)
                    eventsBaseHolder.childRecycler.setVisibility(View.GONE)
                } else {
                    eventsBaseHolder.childRecycler.setVisibility(View.VISIBLE)
                    eventsBaseHolder.placeholderView.setVisibility(View.GONE)
                }
                // A new child adapter is created on each bind and added to extraItems, so
                // extraItems grows by one per bind.
                val adapter: GroupAdapter = GroupAdapter(getListener(), DiscoverEmptyListener(eventsBaseHolder))
                adapter.selectedPosition = holder.getAdapterPosition()
                extraItems.add(adapter)
                adapter.items = upcomingEvents.toMutableList()
                adapter.notifyDataSetChanged()
                // The child adapter's callback is given the number of upcoming events just placed
                // in it.
                val completeStatus: Int = adapter.getItemCount()
                adapter.callback.onSectionSelected(completeStatus)
                eventsBaseHolder.childRecycler.setAdapter(adapter)
                // Old scroll listeners are cleared first; otherwise a recycled holder would keep
                // listeners from earlier binds and report settled positions more than once.
                eventsBaseHolder.childRecycler.clearOnScrollListeners()
                eventsBaseHolder.childRecycler.addOnScrollListener(PagerScrollListener(eventsBaseHolder, this))
                eventsBaseHolder.placeholderView.setText(context.getString(R.string.ncl_discover_more_upcoming_events_no_results))
            }
            ViewTypes.FILTERED_EVENTS.ordinal -> {
                val filterEventsBaseHolder: NetflixFilterHolder = holder as NetflixFilterHolder
                filterEventsBaseHolder.selectedView.setVisibility(
                    if (filterItems.isNotEmpty()) View.VISIBLE else View.GONE
                )
                if (filterItems.size > 0) {
                    filterEventsBaseHolder.selectedView.setVisibility(View.VISIBLE)
                    // selectedDateFilterId is used as a list index and must be in 0 until
                    // filterItems.size, or get throws IndexOutOfBoundsException.
                    filterEventsBaseHolder.selectedView.text = filterItems.get(feedItem.selectedDateFilterId).label
                } else {
                    filterEventsBaseHolder.selectedView.setVisibility(View.GONE)
                }
                val title: String = feedItem.metadata?.title ?: "ABCD"
                filterEventsBaseHolder.titleView.setText(title)
                filterEventsBaseHolder.titleView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ncl_textColorGray
                    )
                )
                filterEventsBaseHolder.titleView.setTextSize(24F)
                filterEventsBaseHolder.subtitleView.text = null
                // The shared pool lets the child lists of several rows reuse each other's item
                // views.
                filterEventsBaseHolder.childRecycler.setRecycledViewPool(recycledViewPool)
                val adapter: EventAdapter =
                    EventAdapter(getListener(), InvertedEmptyListener(filterEventsBaseHolder))
                adapter.selectedPosition = filterEventsBaseHolder.adapterPosition
                extraItems.add(adapter)
                adapter.items.clear()
                adapter.items.addAll(feedItem.discoverEventItems)
                adapter.notifyDataSetChanged()
                val snapHelper: PagerSnapHelper = PagerSnapHelper()
                filterEventsBaseHolder.childRecycler.setAdapter(adapter)
                filterEventsBaseHolder.childRecycler.clearOnScrollListeners()
                filterEventsBaseHolder.childRecycler.addOnScrollListener(PagerScrollListener(filterEventsBaseHolder, this))

                // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if the list
                // already has an OnFlingListener, which a recycled holder keeps from its previous
                // bind, so that listener is cleared first.
                filterEventsBaseHolder.childRecycler.setOnFlingListener(null)
                snapHelper.attachToRecyclerView(filterEventsBaseHolder.childRecycler)
                filterEventsBaseHolder.placeholderView.setText(context.getString(R.string.ncl_discover_no_results))
            }
            ViewTypes.CURATED_EVENTS.ordinal -> {
                val curatorHolder: CuratorCardHolder = holder as CuratorCardHolder
                val layoutParams = curatorHolder.itemView?.layoutParams
                // Curated rows get a fixed height of 340dp, converted to pixels for this context.
                layoutParams?.height = ViewUtils.dpToPx(context, 340F)
                val imageView = curatorHolder.itemView
                    .findViewById<ImageView?>(
                        R.id.netflix_iv_background
                    )
                // If the background view is absent, no image is loaded; a missing background URL
                // becomes "", and the placeholder drawable is shown.
                imageView?.let {
                    val options = RequestOptions()
                        .placeholder(R.drawable.ic_event_placeholder)
                        .centerCrop()
                    val manager = ImageLoader.with(it) as ImageRequestManager
                    manager.replaceOptions(options)

                    var url: String = feedItem.metadata?.backgroundImage ?: ""
                    manager.newRequest()
                        .load(url)
                        .into(it)
                }

                var title: String = feedItem.metadata?.title ?: "ABCD"
                curatorHolder.titleView.setText(title)


                var subtitle: String = feedItem.metadata?.creatorName ?: "ABCD"
                curatorHolder.subtitleView.setText(subtitle)


                var actionTitle: String = feedItem.metadata?.buttonTitle ?: "ABCD"
                curatorHolder.actionView.setText(actionTitle)

                val adapter: CuratorEventAdapter =
                    CuratorEventAdapter(getListener(), 1)
                adapter.selectedPosition = curatorHolder.adapterPosition
                extraItems.add(adapter)
                adapter.items.clear()
                adapter.items.addAll(feedItem.discoverEventItems)
                adapter.notifyDataSetChanged()
                curatorHolder.childRecycler.setAdapter(adapter)
                curatorHolder.childRecycler.clearOnScrollListeners()
                curatorHolder.childRecycler.addOnScrollListener(PagerScrollListener(curatorHolder, this))
            }
            ViewTypes.BASIC_EVENTS.ordinal -> {
                val categoryHolder: NetflixSeeAllHeaderHolder =
                    holder as NetflixSeeAllHeaderHolder

                val title: String = feedItem.metadata?.title ?: ""
                categoryHolder.titleView.setText(title)
                categoryHolder.titleView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ncl_textColorGray
                    )
                )
                categoryHolder.titleView.setTextSize(24F)
                categoryHolder.subtitleView.setText(null)
                categoryHolder.subtitleView.setVisibility(View.GONE)
                // With null metadata the action button keeps whatever visibility the recycled
                // holder had from its last bind.
                val metadata = feedItem.metadata
                if (metadata != null) {
                    if (metadata.displayActionButton) {
                        categoryHolder.actionView.setVisibility(View.VISIBLE)
                    } else {
                        categoryHolder.actionView.setVisibility(View.GONE)
                    }
                }
                // Filled with the row's own events, like the other child adapters, and registered
                // in extraItems.
                val adapter: DiscoverAdapter = DiscoverAdapter(getListener(), EventsEmptyListener(categoryHolder))
                adapter.selectedPosition = categoryHolder.adapterPosition
                extraItems.add(adapter)
                adapter.items.clear()
                adapter.items.addAll(feedItem.discoverEventItems)
                adapter.notifyDataSetChanged()
                categoryHolder.childRecycler.setAdapter(adapter)
                categoryHolder.childRecycler.clearOnScrollListeners()
                categoryHolder.childRecycler.addOnScrollListener(PagerScrollListener(categoryHolder, this))


                categoryHolder.placeholderView.setText(context.getString(R.string.ncl_discover_no_results))
            }
            ViewTypes.SISTIC_EVENTS.ordinal -> {
                val eventsBaseHolder: NetflixSeeAllHeaderHolder =
                    holder as NetflixSeeAllHeaderHolder


                val title: String = feedItem.metadata?.title ?: ""

                eventsBaseHolder.titleView.setText(title)
                eventsBaseHolder.titleView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ncl_textColorGray
                    )
                )
                eventsBaseHolder.titleView.setTextSize(24F)
                eventsBaseHolder.subtitleView.setText(feedItem.metadata?.subTitle)
                val metadata = feedItem.metadata
                if (metadata != null) {
                    if (metadata.displayActionButton) {
                        eventsBaseHolder.actionView.setVisibility(View.VISIBLE)
                        // The click listener is set and cleared together with visibility, so a
                        // hidden button never keeps a handler from an earlier row.
                        eventsBaseHolder.actionView.setOnClickListener(AdapterClickListener(this, 1))
                    } else {
                        eventsBaseHolder.actionView.setVisibility(View.GONE)
                        eventsBaseHolder.actionView.setOnClickListener(null)
                    }
                }
                // Same pattern as the other rows: a new child adapter with this row's events, a
                // placeholder text and a single PagerScrollListener reporting to this adapter.
                val adapter: DiscoverChildAdapter = DiscoverChildAdapter(getListener(), LandingEmptyListener(eventsBaseHolder))
                adapter.selectedPosition = eventsBaseHolder.adapterPosition
                extraItems.add(adapter)
                adapter.items.clear()
                adapter.items.addAll(feedItem.discoverEventItems)
                adapter.notifyDataSetChanged()
                eventsBaseHolder.childRecycler.setAdapter(adapter)
                eventsBaseHolder.childRecycler.clearOnScrollListeners()
                eventsBaseHolder.childRecycler.addOnScrollListener(PagerScrollListener(eventsBaseHolder, this))


                eventsBaseHolder.placeholderView.setText(context.getString(R.string.ncl_discover_no_results))
            }
        }
    }

    /**
     * true shows the enabled see-all text, and false shows the loading text with the button
     * disabled; only the most recently bound load-more holder is changed.
     */
    fun setLoadMoreState(loaded: Boolean) {
        if (loadMoreHolder != null) {
            if (loaded) {
                loadMoreHolder?.seeAllButton?.setText(R.string.ncl_discover_categories_text_see_all)
                loadMoreHolder?.seeAllButton?.setEnabled(true)
            } else {
                loadMoreHolder?.seeAllButton?.setText(R.string.progress_loading)
                loadMoreHolder?.seeAllButton?.setEnabled(false)
            }
        }
    }
}
