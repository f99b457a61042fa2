/*
 * Builds a vertical feed of data-screen cards into a supplied RecyclerView, choosing the dashboard
 * page or the feed page of the model. Groups are flattened first: untitled groups are spliced in
 * as their children, and titled groups stay whole as rows that hold their own nested list. The
 * outer adapter binds group rows into a FeedItemHolder whose nested RecyclerView is driven by the
 * inner adapter, and hands every other row to DataScreenAdapters. Item clicks pass first through
 * the caller's callback, which can consume them, and otherwise lead to analytics and navigation.
 * Like toggles send an article action tracked in the shared CompositeDisposable and then reach the
 * EventActionListener.
 */
package com.alsabex.selfcare.noncircles.ui.container

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import analytics.AnalyticsTracker
import app.instrumentation.ClickStreamTracker
import androidx.core.content.ContextCompat
import com.alsabex.api.model.account.DataScreenEventModel
import com.alsabex.api.model.account.DataScreenGroupLayout
import com.alsabex.api.model.account.DataScreenGroupModel
import com.alsabex.api.model.account.DataScreenModel
import com.alsabex.api.model.account.DataScreenStyle
import com.alsabex.api.model.newsfeed.ArticleActionType
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.data.model.DataScreenDashBoardModel
import com.alsabex.selfcare.id.R
import io.reactivex.disposables.CompositeDisposable
import app.events2.EventHandler
import app.discover.feed.ActionClickListener
import app.discover.feed.ActionClickListener2
import app.discover.feed.DataScreenAdapters
import app.discover.feed.FeedItemHolder
import app.discover.feed.FeedItemModel
import app.discover.feed.GroupTitleTouchListener
import app.ui.indicator.IndicatorItemDecoration
import kotlin.jvm.internal.Ref
import java.util.WeakHashMap
import logging.Logger
import map.FragmentNavigator
import app.network.mapper.FeedRepository
import app.animation.ViewUtils

/**
 * Construction does all the work: items are computed, the adapter is built with its click and like
 * handlers and attached to the RecyclerView, so no further call is needed.
 */
class NCLFeedContainer(context: Context, private var model: DataScreenDashBoardModel?, private var recyclerView: RecyclerView?, private var navigator: FragmentNavigator?, private val isDashboard: Boolean = false, titleSize: Int = 14, titleColor : Int = com.alsabex.selfcare.id.R.color.white, subtitleColor : Int = com.alsabex.selfcare.id.R.color.white, private val placeholderCallback : () -> Unit = {}, private val callback: (String?, String?, String?, String?) -> Boolean = {_, _, _, _ -> false }, private var disposables: CompositeDisposable? = null, private var actionListener: EventActionListener? = null, private var feedRepository: FeedRepository?) {

    // Computed once when the container is constructed, from the model as passed in.
    private var items = getItems(model)
    private var adapter: NCLFeedListAdapter? = null

    // Only group entries survive; other top-level models are dropped. Example: [untitled group
    // (style big, children A, B), group "Trending", event X] becomes [A, B, "Trending" group],
    // with A and B given style big and X gone. The models are changed in place.
    private fun getItems(model: DataScreenDashBoardModel?): List<DataScreenModel> {

        val rawItems = if(isDashboard) model?.mDataScreenPageModel?.mDataScreenModelList else model?.mFeedDataScreenPageModel?.mDataScreenModelList
        val items = mutableListOf<DataScreenModel>()
        rawItems?.forEach {dataScreenModel ->
            if(dataScreenModel is DataScreenGroupModel) {
                val title = dataScreenModel.title

                // Untitled groups give no header, so their children are added directly and inherit
                // the group's style.
                if(title.isNullOrEmpty()) {

                    dataScreenModel.mDataScreenModelList.forEach {
                        it.mDataScreenStyle = dataScreenModel.mDataScreenStyle
                        items.add(it)
                    }
                } else {
                    // Titled groups always render as a horizontal strip, whatever layout they
                    // arrived with.
                    dataScreenModel.layout = DataScreenGroupLayout.horizontal
                    items.add(dataScreenModel)


                }
            }
        }
        return items
    }

    init {
        // Calculate default card width
        val screenWidth = ViewUtils.getScreenWidth(context)
        // Integer percentage, so a 1080 px screen gives 972 px cards.
        val maxCardWidth = screenWidth * 90 / 100

        adapter = NCLFeedListAdapter(context, !isDashboard, titleSize, titleColor, subtitleColor,{ id, title, imageUrl, deepLink ->
            if(callback.invoke(id, title, imageUrl, deepLink)) {
                return@NCLFeedListAdapter Unit
            }
            var (action, category) = Pair("", "")

            // Case-insensitive match; "weekend" is tested first, so a title containing both words
            // is tracked as weekend.
            if(title?.contains("weekend", true) == true) {
                action = "discoverWeekendEventsViewed"
                category = "Discover Weekend Events Viewed"

            } else if(title?.contains("trending", true) == true) {
                action = "discoverTrendingEventsViewed"
                category = "Discover Trending Events Viewed"
            }

            // Titles matching neither word send no analytics event but still navigate.
            if(action.isNotEmpty()) {

                AnalyticsTracker.trackEvent(
                    action,
                    "Discover",
                    category,
                    "",
                    0,
                )
            }



            // Without a navigator the click has no effect beyond analytics.
            navigator?.let {
                EventHandler.handle(it, id, title)
            }
            Unit
        }, { item, liked ->


            //  making api call
            val disposable = item.id?.let { feedRepository?.sendArticleAction(it, if(liked) ArticleActionType.like else ArticleActionType.unlike)?.subscribe() }
            // The disposable is null when the item has no id or there is no repository; in that
            // case no request is tracked.
            if(disposable != null ) {
                disposables?.add(disposable)
            }

            // The listener is told of the toggle whether or not a request was sent.
            actionListener?.onAction(item, liked)
            return@NCLFeedListAdapter Unit
        } , maxCardWidth, placeholderCallback)
        // The adapter is attached first and then filled, so notifyDataSetChanged triggers the
        // first bind.
        recyclerView?.setAdapter(adapter)
        adapter?.items = items
        adapter?.notifyDataSetChanged()
    }

    // Being a fun interface, callers can pass a lambda.
    fun interface EventActionListener {
        fun onAction(event: DataScreenEventModel, liked: Boolean)
    }


    // Outer adapter over the flattened items; showTitle is true only outside the dashboard.
    class NCLFeedListAdapter(private val context: Context, private val showTitle: Boolean, private val titleSize: Int , private val titleColor: Int, private val subtitleColor: Int, private val callback: (String?, String?, String?, String?) -> Unit, private val actionCallback: (DataScreenEventModel, Boolean) -> Unit, private var cardWidth: Int, private val placeholderCallback : () -> Unit) : RecyclerView.Adapter<ViewHolder>() {

        var items: List<DataScreenModel> = listOf()
        /**
         * Passed to createViewHolder for group rows so nested lists can share recycled views.
         */
        private val viewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
        /**
         * Keeps one listener per holder; weak keys let holders that are no longer referenced drop
         * out of the map.
         */
        private val scrollListeners = WeakHashMap<ViewHolder, GroupScrollListener>()

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * The view type depends on the item's own style, which getItems may have copied from its
         * parent group.
         */
        override fun getItemViewType(position: Int): Int {
            val item = items[position]
            val type = item.mDataScreenType
            val style = item.mDataScreenStyle
            return DataScreenAdapters.getLayoutType(type, style, item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

            return DataScreenAdapters.createViewHolder(context, parent, viewType, viewPool = viewPool)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            Logger.tag("NCLFeedListAdapter").d(position.toString())
            val item = items[position]
            val style = item.mDataScreenStyle

            if (holder is FeedItemHolder) {

                // For a non-group item in a FeedItemHolder, every group field is null, the layout
                // defaults to horizontal and no nested adapter is set.
                val group = item as? DataScreenGroupModel
                val groupItems = group?.mDataScreenModelList
                val groupTitle = group?.title
                val groupSubtitle = group?.subTitle
                val deeplink = group?.mDeeplink

                val model = FeedItemModel(groupTitle, groupSubtitle, deeplink)



                val groupLayout = group?.layout ?: DataScreenGroupLayout.horizontal
                val orientation = if (groupLayout == DataScreenGroupLayout.vertical) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL
                // Only horizontal groups in big style get the banner treatment.
                val expandableBanner = groupLayout == DataScreenGroupLayout.horizontal && style == DataScreenStyle.big
                val itemCount = groupItems?.count() ?: 0


                if (expandableBanner) {

                    holder.cardView?.layoutParams?.height = context.resources.getDimension(R.dimen.event_card_total_height).toInt()
                    // Reassigning the same params makes the view apply the new height.
                    holder.cardView?.layoutParams = holder.cardView?.layoutParams


                    holder.cardView?.setBackgroundResource(0)

                    // This cast assumes the list container sits inside a FrameLayout.
                    val containerParams = holder.listContainer?.layoutParams as FrameLayout.LayoutParams
                    containerParams.setMargins(16, 0, 16,0)
                    holder.listContainer.layoutParams = containerParams
                    holder.recyclerView.layoutParams?.height = context.resources.getDimension(R.dimen.event_card_list_height).toInt()
                    holder.cardView.radius = 0f
                    holder.cardView.cardElevation = 0f
                    holder.recyclerView.layoutParams = holder.recyclerView.layoutParams
                    // attachToRecyclerView throws if an fling listener is already set, as on
                    // rebinding a holder whose snap helper is still attached, so it is cleared
                    // first.
                    holder.recyclerView.onFlingListener = null
                    val snapHelper = LinearSnapHelper()
                    snapHelper.attachToRecyclerView(holder.recyclerView)
                    // A page indicator only makes sense with more than one card.
                    if(itemCount > 1) {
                        holder.recyclerView.addItemDecoration(IndicatorItemDecoration())

                    }
                } else {
                    holder.cardView?.setBackgroundResource(0)
                    holder.listContainer?.setBackgroundResource(0)
                    // The button is used only by banners to show the subtitle.
                    holder.button?.visibility = View.GONE
                }
                // A mutable holder, so that GroupTitleTouchListener receives the same reference
                // this bind fills in.
                val title = Ref.ObjectRef<String>()
                title.element = ""

                // The header is configured only for groups that have children; empty groups leave
                // the header views as they were.
                if (!groupItems.isNullOrEmpty()) {
                    val context = context
                    val showTitle = showTitle
                    val titleSize = titleSize
                    val titleColor = titleColor
                    val subtitleColor = subtitleColor
                    val callback = callback
                    var showHeader = false
                    holder.title?.setTextColor(ContextCompat.getColor(context, titleColor))
                    holder.subtitle?.setTextColor(ContextCompat.getColor(context, subtitleColor))
                    // The title size follows the user's
                    // font scale.
                    holder.title?.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize.toFloat())

                    if (!TextUtils.isEmpty(groupTitle)) {
                        holder.title?.text = groupTitle
                        // The header shows only when the title is non-empty and titles are
                        // enabled, so dashboard groups never show one.
                        showHeader = showTitle

                    }

                    if (!TextUtils.isEmpty(groupSubtitle)) {
                        // Banners put the subtitle on the button; other layouts show it as a
                        // clickable subtitle. Both report position 0 with the group's title,
                        // subtitle and deep link.
                        if(expandableBanner) {
                            holder.button?.text = groupSubtitle

                            holder.button?.setOnClickListener(ActionClickListener2(callback, model, 0))
                        } else{
                        holder.subtitle?.text = groupSubtitle
                        holder.subtitle?.visibility = View.VISIBLE
                            holder.subtitle?.setOnClickListener(ActionClickListener(callback, model, 0))
                        }
                    } else {
                        holder.subtitle?.visibility = View.GONE
                    }
                    holder.titleContainer?.visibility = if (showHeader) View.VISIBLE else View.GONE
                    if (!TextUtils.isEmpty(groupTitle)) {
                        title.element = groupTitle ?: ""
                    }

                }

                // A fresh layout manager on each bind matches the orientation of the group now
                // bound.
                holder.recyclerView?.layoutManager = LinearLayoutManager(context, orientation, false)
                if (groupItems != null) {
                    holder.recyclerView?.adapter = NCLFeedGroupListAdapter(context, groupItems, style, groupLayout, title.element, subtitleColor, callback, actionCallback, cardWidth, placeholderCallback)

                    // Scroll tracking and the title touch listener apply only to horizontal
                    // strips.
                    if (orientation == LinearLayoutManager.HORIZONTAL) {
                        holder.recyclerView?.setOnTouchListener(GroupTitleTouchListener(title))
                        // Removing before adding keeps a single registration when the same holder
                        // is bound again.
                        val scrollListener = scrollListeners.getOrPut(holder) { GroupScrollListener(holder) }
                        holder.recyclerView?.removeOnScrollListener(scrollListener)
                        holder.recyclerView?.addOnScrollListener(scrollListener)

                    }
                }
            } else {
                DataScreenAdapters.bindViewHolder(context, position, holder, item, subtitleColor, callback, actionCallback, placeholderCallback)

            }
        }
        /**
         * Reports the first visible card of a nested strip to ClickStreamTracker once a user
         * scroll settles.
         */
        class GroupScrollListener(val holder: ViewHolder) : RecyclerView.OnScrollListener() {

            var scrolled = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int){
                super.onScrollStateChanged(recyclerView, newState)
                // Requires a real movement first; the flag is never cleared, so after one scroll
                // every later idle state reports again.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && scrolled == true) {
                    try{


                        // Any exception, such as an index of -1 from an empty list or a child that
                        // is not an event, is caught and nothing is sent.
                        when(val layoutManager = (holder as FeedItemHolder).recyclerView.layoutManager) {
                            is LinearLayoutManager -> {
                                val pos = (layoutManager).findFirstVisibleItemPosition()
                                val adapter = holder.recyclerView.adapter as NCLFeedGroupListAdapter
                                val items = adapter.items
                                if(items[pos] != null) {
                                    val dataEventScreenModel: DataScreenEventModel = items[pos] as DataScreenEventModel
                                    ClickStreamTracker.track(uuid = dataEventScreenModel.id,
                                            identifierType = ViewIdentifierType.event,
                                            sequenceNumber = layoutManager.findFirstVisibleItemPosition(),
                                            userAction = UserAction.scroll,
                                            continuations = listOf("6fcb343a-cc55-48f7-bc41-58c9f1e707c3"))
                                }
                            }
                        }



                    }catch (re: Exception){

                    }

                }
            }

            /**
             * A call with both deltas zero comes from a layout pass rather than movement, so it
             * does not count as a scroll.
             */
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if(dx == 0 && dy ==0) {


                } else {
                    scrolled = true
                }
            }
        }
    }


    // Inner adapter for one group's children; every child is typed with the group's style, not its
    // own.
    class NCLFeedGroupListAdapter(private val context: Context, val items: List<DataScreenModel>, private val style: DataScreenStyle, private val layout: DataScreenGroupLayout, private val groupTitle: String?, private val subtitleColor: Int, private val callback: (String?, String?, String?, String?) -> Unit, private val actionCallback: (DataScreenEventModel, Boolean) -> Unit, private var cardWidth: Int, private val  placeholderCallback : () -> Unit) : RecyclerView.Adapter<ViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            val item = items[position]
            val type = item.mDataScreenType
            // Using the group style keeps every card in a strip the same type.
            return DataScreenAdapters.getLayoutType(type, style, item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {


            // The group layout picks the card shape; no shared view pool is passed here.
            return DataScreenAdapters.createViewHolder(context, parent, viewType, layout)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            Logger.tag("NCLFeedGroupListAdapter").d(position.toString())
            val item = items[position]
            // Binding is delegated entirely; the position given to bindViewHolder is the index
            // within the group.
            DataScreenAdapters.bindViewHolder(context, position, holder, item, subtitleColor, callback, actionCallback,  placeholderCallback)

        }
    }
}
