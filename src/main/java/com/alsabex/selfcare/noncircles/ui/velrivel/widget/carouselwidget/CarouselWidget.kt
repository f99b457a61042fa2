/*
 * Shows a horizontal carousel of event and movie tiles and turns tile taps into screen-opening
 * actions. createView sets up the RecyclerView and must run before bind. bind filters the
 * components, gives them to a new CarouselTileAdapter with this widget as listener, and posts a
 * CarouselActionRunnable. The adapter's callbacks return through onActionSelected and
 * onLinkSelected, which each dispatch an OPEN_SCREEN ActionItem.
 */
package com.alsabex.selfcare.noncircles.ui.velrivel.widget.carouselwidget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.actions2.CarouselActionRunnable
import app.clicks.CarouselTileAdapter
import app.widget2.HeaderWidgetData
import app.widget2.Tile1CarouselComponentData
import app.widget2.Tile2CarouselComponentData
import app.widget2.TileHorizontalComponentData
import app.widget2.WidgetModel
import action.model.ActionItem
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.velrivel.action.ActionType
import com.alsabex.selfcare.noncircles.ui.velrivel.widget.BaseWidget
import com.alsabex.selfcare.util.ZoomLayoutManager
import com.alsabex.selfcare.v2.ecosystem.instrumentation.DiscoverInstrumentation

class CarouselWidget(discoverInstrumentation: DiscoverInstrumentation) : BaseWidget(discoverInstrumentation), CarouselTileAdapter.CarouselActionListener {
    lateinit var carouselRV: RecyclerView

    /**
     * A null widget or one with no components leaves the carousel unchanged: no header bind, no
     * new adapter and no post.
     */
    override fun bind(widget: WidgetModel<*>?) {
        widget?.let {
            if (it.components.isNotEmpty()) {
                bindHeader(it.header as? HeaderWidgetData)

                // Keeps only the three tile types whose data type is event or movie. A tile-type1
                // typed article is dropped, as is any other component type, or data of the wrong
                // class, where the cast gives null.
                it.components.filter { model ->
                            when (model.type) {
                                "tile-horizontal" -> isEventOrMovie((model.data as? TileHorizontalComponentData)?.type)
                                "tile-type1" -> isEventOrMovie((model.data as? Tile1CarouselComponentData)?.type)
                                "tile-type2" -> isEventOrMovie((model.data as? Tile2CarouselComponentData)?.type)
                                else -> false
                            }
                        }.run {
                            // A new adapter is built on every bind.
                            carouselRV.adapter = CarouselTileAdapter(this@CarouselWidget, this)
                        }

                // Posting makes the runnable run later on the main thread rather than inside bind.
                carouselRV.post(CarouselActionRunnable(this, 1))
            }
        }
    }

    /**
     * Opens screen 10037 with the movie id, name and poster URL; the name and URL may be null.
     */
    override fun onActionSelected(id: String, movieName: String?, moviePosterUrl: String?) {
        val bundle = Bundle().apply {
            putString("movie_id", id)
            putString("movie_name", movieName)
            putString("movie_poster_url", moviePosterUrl)
        }

        mapOf("screen_id" to 10037, "arguments" to bundle).let {
            dispatchAction(ActionItem(ActionType.OPEN_SCREEN, it))
        }
    }

    /**
     * Opens screen 10009 with the tapped id under feed_article_id.
     */
    override fun onLinkSelected(id: String) {
        val bundle = Bundle().apply {
            putString("feed_article_id", id)
        }

        mapOf("screen_id" to 10009, "arguments" to bundle).let {
            dispatchAction(ActionItem(ActionType.OPEN_SCREEN, it))
        }
    }

    override fun createView(parent: ViewGroup): View {
        val rootView: View = LayoutInflater.from(getContext()).inflate(R.layout.carousel_widget_layout, parent, false)
        carouselRV = rootView.findViewById(R.id.carousel_reycler_view)
        // Keeps this list out of nested scrolling with its parent.
        carouselRV.isNestedScrollingEnabled = false
        carouselRV.layoutManager = ZoomLayoutManager(getContext(), RecyclerView.HORIZONTAL,false,ZoomLayoutManager.ZoomGravity.START)
        return rootView
    }

    /**
     * Exact, case-sensitive match; null gives false.
     */
    fun isEventOrMovie(type: String?): Boolean = type == "event" || type == "movie"
}
