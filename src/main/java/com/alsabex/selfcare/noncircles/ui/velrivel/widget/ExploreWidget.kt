/*
 * Renders a horizontal RecyclerView of explore tiles. bind shows the header, keeps only the
 * components whose type is "explore-tile", and hands them to ExploreAdapter with this widget as
 * the click listener. A tile click dispatches the component's action to the widget host and
 * records the tile title with DiscoverInstrumentation.
 */
package com.alsabex.selfcare.noncircles.ui.velrivel.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import action.model.ActionItem
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.velrivel.action.ActionType
import com.alsabex.selfcare.v2.ecosystem.instrumentation.DiscoverInstrumentation
import app.explore.ExploreAdapter
import app.widget2.ExploreComponentData
import app.widget2.HeaderWidgetData
import app.widget2.WidgetModel

class ExploreWidget(discoverInstrumentation: DiscoverInstrumentation) : BaseWidget(discoverInstrumentation), ExploreAdapter.OnItemClickListener {

    private lateinit var rvExploreWidget: RecyclerView

    override fun createView(viewGroup: ViewGroup): View {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.explore_widget_layout, viewGroup, false)
        rvExploreWidget = view.findViewById(R.id.rvExploreWidget)
        // Nested scrolling is turned off, so this list does not pass nested scroll events to a
        // scrolling parent.
        rvExploreWidget.isNestedScrollingEnabled = false
        return view
    }

    override fun bind(widgetData: WidgetModel<*>?) {
        if (widgetData == null) return

        val components = widgetData.components
        // An empty component list returns before bindHeader, so the header and adapter keep
        // whatever an earlier bind set.
        if (components.isEmpty()) return

        bindHeader(widgetData.header as? HeaderWidgetData)

        // Generic types are erased, so this cast succeeds for any List and the element types are
        // not checked here.
        val exploreComponents = components as? List<WidgetModel.WidgetComponentModel<ExploreComponentData>> ?: return

        with(rvExploreWidget) {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // A new layout manager and adapter are created on every bind. Tiles of other types are
            // dropped: for example, [explore-tile, banner, explore-tile] shows two tiles.
            adapter = ExploreAdapter(exploreComponents.filter { it.type == "explore-tile" }, this@ExploreWidget)
        }
    }

    override fun onItemClick(item: WidgetModel.WidgetComponentModel<ExploreComponentData>) {
        val widgetAction = item?.action
        if (widgetAction != null) {
            // The action is wrapped under the "widget_action" key with type DO_WIDGET_ACTION and
            // passed to the host's showDetail.
            val actionItem = ActionItem(ActionType.DO_WIDGET_ACTION, mapOf(
                    "widget_action" to widgetAction
            ))
            dispatchAction(actionItem)
        }
        val data = item?.data
        if (data != null) {
            discoverInstrumentation.trackTabSelected(getWidgetHost().getSpanCount(), data.title)
        }
    }

}
