/*
 * Maps each DiscoverFeedItem's ComponentType to a ViewTypes ordinal and builds the matching row
 * holder, wiring its clickable view to a listener that points back at the adapter. getItemViewType
 * and onCreateViewHolder pass only ViewTypes ordinals between them, and the enum is recovered by
 * index. All nested carousels share one RecycledViewPool. Binding is left to subclasses, and the
 * cast in onCreateViewHolder requires the concrete subclass to be DiscoverLandingAdapter.
 */
package com.alsabex.selfcare.discover.landing

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.carousel.CuratorCardHolder
import app.ui.carousel.NetflixFilterHolder
import app.ui.carousel.NetflixSeeAllButtonHolder
import app.ui.carousel.NetflixSeeAllHeaderHolder
import app.ui.carousel.NetflixSeeAllHolder
import app.click.ViewClickListener
import com.alsabex.selfcare.discover.data.ComponentType
import app.discover.DiscoverFeedItem
import app.discover2.MultiActionClickListener
import app.discover2.RefreshableAdapter
import app.ui.listeners.ActionClickListener2
import app.ui.listeners.DispatchingClickListener

abstract class AbsDiscoverLandingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Ordinals double as the view-type ints; reordering entries changes the ints but stays
     * consistent, since both directions go through ordinal and values().
     */
    enum class ViewTypes {
        LIKED_EVENTS,
        FILTERED_EVENTS,
        CURATED_EVENTS,
        BASIC_EVENTS,
        SISTIC_EVENTS,
        INVALID,
        LOAD_MORE
    }

    /**
     * Handed to each nested-list holder so child rows of every carousel recycle from one pool.
     */
    var recycledViewPool = RecyclerView.RecycledViewPool()
    var items: MutableList<DiscoverFeedItem> = ArrayList()

    var extraItems: MutableList<RefreshableAdapter> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any ComponentType without its own branch becomes INVALID, ordinal 5.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            ComponentType.LIKE -> ViewTypes.LIKED_EVENTS.ordinal
            ComponentType.FILTERED -> ViewTypes.FILTERED_EVENTS.ordinal
            ComponentType.CURATED -> ViewTypes.CURATED_EVENTS.ordinal
            ComponentType.BASIC -> ViewTypes.BASIC_EVENTS.ordinal
            ComponentType.LOAD_MORE -> ViewTypes.LOAD_MORE.ordinal
            ComponentType.SISTIC -> ViewTypes.SISTIC_EVENTS.ordinal
            else -> ViewTypes.INVALID.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // BASIC, SISTIC and INVALID rows get the same header holder; only LOAD_MORE's holder is
        // built without the shared pool.
        val holder = when (viewType) {
            ViewTypes.LIKED_EVENTS.ordinal -> {
                NetflixSeeAllHolder(parent, recycledViewPool)
            }
            ViewTypes.FILTERED_EVENTS.ordinal -> {
                NetflixFilterHolder(parent, recycledViewPool)
            }
            ViewTypes.CURATED_EVENTS.ordinal -> {
                CuratorCardHolder(parent, recycledViewPool)
            }
            ViewTypes.BASIC_EVENTS.ordinal -> {
                NetflixSeeAllHeaderHolder(parent, recycledViewPool, 0)
            }
            ViewTypes.LOAD_MORE.ordinal -> {
                NetflixSeeAllButtonHolder(parent)
            }
            ViewTypes.SISTIC_EVENTS.ordinal -> {
                NetflixSeeAllHeaderHolder(parent, recycledViewPool, 0)
            }
            else -> {
                NetflixSeeAllHeaderHolder(parent, recycledViewPool, 0)
            }
        }
        // Works only because viewType always comes from getItemViewType; an int outside 0..6 would
        // throw ArrayIndexOutOfBoundsException.
        val holderType = ViewTypes.values()[viewType]
        // Throws ClassCastException for any subclass that is not a DiscoverLandingAdapter; the
        // listeners below receive this concrete type.
        val adapter = this as DiscoverLandingAdapter
        when (holderType) {
            // The is-checks mirror the construction above, e.g. CURATED_EVENTS (2) built a
            // CuratorCardHolder, so its actionView gets an ActionClickListener2.
            ViewTypes.LIKED_EVENTS -> {
                if (holder is NetflixSeeAllHolder) {
                    holder.actionView.setOnClickListener(ViewClickListener(adapter, 1))
                }
            }
            ViewTypes.FILTERED_EVENTS -> {
                if (holder is NetflixFilterHolder) {
                    holder.selectedView.setOnClickListener(DiscoverLandingClickListener(holder, adapter, parent, 0))
                }
            }
            ViewTypes.LOAD_MORE -> {
                if (holder is NetflixSeeAllButtonHolder) {
                    holder.seeAllButton.setOnClickListener(DispatchingClickListener(adapter, 1))
                }
            }
            ViewTypes.CURATED_EVENTS -> {
                if (holder is CuratorCardHolder) {
                    holder.actionView.setOnClickListener(ActionClickListener2(adapter, 1))
                }
            }
            ViewTypes.BASIC_EVENTS -> {
                if (holder is NetflixSeeAllHeaderHolder) {
                    holder.actionView.setOnClickListener(MultiActionClickListener(holder, adapter, 0))
                }
            }
            // These rows, and the INVALID fallback, get no click listener.
            ViewTypes.SISTIC_EVENTS -> {}
            ViewTypes.INVALID -> {}
        }
        return holder
    }

}
