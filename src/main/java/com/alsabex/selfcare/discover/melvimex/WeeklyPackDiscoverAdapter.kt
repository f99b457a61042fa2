/*
 * Shows a list of ComponentContainer rows, each holding a nested list of events or movies. A row's
 * view type comes from the container's style string parsed as a ContainerType; only BIG gets a
 * real header holder, and other types get an empty placeholder that is never bound. Each bind
 * builds a fresh inner adapter and passes onActionItemClicked as the button callback, which looks
 * the container up by position and forwards deep links to DeepLinkListener.
 */
package com.alsabex.selfcare.discover.melvimex

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.carousel.NetflixSeeAllHeaderHolder
import cinema.SelectedMovieData
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction
import app.melvimex.EventContainer
import app.melvimex.MovieContainer
import app.melvimex.ComponentContainer
import app.callbacks3.MovieGroupAdapter
import app.ui.observers.MovieListAdapter
import java.util.Locale

class WeeklyPackDiscoverAdapter(
    private val onDiscoverMore: () -> Unit,
    private val onTrackEvent: (String, Map<String, Any?>) -> Unit,
    weeklyPackData: List<ComponentContainer>,
    private val deepLinkListener: DeepLinkListener,
    private val onMovieSelected: (SelectedMovieData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copied into a new list, so later changes to the caller's list do not reach the adapter.
     */
    val items: ArrayList<ComponentContainer> = ArrayList(weeklyPackData)

    private var recycledViewPool = RecyclerView.RecycledViewPool()

    override fun getItemCount(): Int = items.size

    /**
     * style is uppercased before ContainerType.valueOf, e.g. "big" becomes BIG; a style matching
     * no constant throws IllegalArgumentException, and UNKNOWN is used only for containers of
     * neither subclass.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        return when (item) {
            is EventContainer -> ContainerType.valueOf(item.style.uppercase(Locale.getDefault())).ordinal
            is MovieContainer -> ContainerType.valueOf(item.style.uppercase(Locale.getDefault())).ordinal
            else -> ContainerType.UNKNOWN.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Non-BIG rows get a bare View with no content.
            ContainerType.BIG.ordinal -> NetflixSeeAllHeaderHolder(parent, recycledViewPool, 0)
            else -> EmptyViewHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows other than BIG have no branch here, so their placeholder stays empty.
        when (getItemViewType(position)) {
            ContainerType.BIG.ordinal -> {
                // In both branches a null description falls back to a string resource read through
                // the subtitle view's context, and the button label comes from the first action,
                // or null when there are none.
                val item = items[position]
                when (item) {
                    is EventContainer -> (holder as NetflixSeeAllHeaderHolder).bind(
                        MovieGroupAdapter(onTrackEvent, item.title).apply {
                            // A null event list becomes an empty inner list; only the event branch
                            // also passes onDiscoverMore.
                            items = item.events.orEmpty().toList()
                        },
                        recycledViewPool,
                        item.title,
                        item.description ?: holder.subtitleView.getContext().getString(R.string.lbl_todays_events_subtitle),
                        item.actions?.firstOrNull()?.baseButton?.title,
                        ::onActionItemClicked,
                        onDiscoverMore
                    )
                    is MovieContainer -> (holder as NetflixSeeAllHeaderHolder).bind(
                        MovieListAdapter(onMovieSelected, item.title, position).apply {
                            setItems(item.movieItems)
                        },
                        recycledViewPool,
                        item.title,
                        item.description ?: holder.subtitleView.getContext().getString(R.string.movie_description_default),
                        item.actions?.firstOrNull()?.baseButton?.title,
                        ::onActionItemClicked
                    )
                }
            }
        }
    }

    // Forwards deep-link actions of the container at [position] to the listener.
    private fun onActionItemClicked(position: Int, which: Int) {
        // Only a DEEP_LINK action with a non-null link reaches deepLinkListener, together with the
        // whole container; a null actions list or null entry does nothing.
        val contentItem = items[position]
        contentItem.actions?.get(which)?.let { item ->
            if (item.baseButton.toCardAction().type == CardAction.Type.DEEP_LINK) {
                item.baseButton.toCardAction().deepLinkInfo?.link?.let {
                    deepLinkListener.onDeepLinkClicked(it, contentItem)
                }
            }
        }
    }

    /**
     * Placeholder for every non-BIG row.
     */
    inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface DeepLinkListener {
        fun onDeepLinkClicked(link: String, product: ComponentContainer)
    }
}
