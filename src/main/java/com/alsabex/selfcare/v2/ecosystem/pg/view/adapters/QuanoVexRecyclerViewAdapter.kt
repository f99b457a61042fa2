/*
 * Feeds a list of polls to a RecyclerView, mapping each poll's layout type to one of three card
 * holders and binding each one through AbsPollViewHolder.preBind. The same companion hash values
 * serve as view types in getItemViewType and as keys in onCreateViewHolder, so the two must stay
 * in step. Each holder reads the constructor's dependencies as it is built, and grid cards get the
 * shared pool for their nested choice lists.
 */
package com.alsabex.selfcare.v2.ecosystem.pg.view.adapters

import app.analytics.event.QuanoVexInstrumentation
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import poll.grid.PollChoiceAdapter
import poll.grid.PollRecyclerTouchListener
import com.alsabex.selfcare.discover.polls.model.Poll
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.bonus.quanovex.PollType
import com.alsabex.selfcare.v2.ecosystem.pg.view.viewholders.AbsPollViewHolder
import com.alsabex.selfcare.v2.ecosystem.pg.view.viewholders.GridPollViewHolder
import app.glide.ImageRequestManager
import app.observers.WidgetHost
import app.quanovex.viewholder.QuanoVexSimpleViewHolder
import app.quanovex.viewholder.PollMoviesViewHolder
import app.prefs.UserPreferences

class QuanoVexRecyclerViewAdapter constructor(
    val recycledViewPool: RecyclerView.RecycledViewPool,
    val widgetHost: WidgetHost,
    val prefs: UserPreferences?,
    val onChoiceClick: (PollChoiceAdapter.Vote) -> Unit,
    val instrumentation: QuanoVexInstrumentation,
    val glideProvider: () -> ImageRequestManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers fill this list directly. Every poll must have a non-null layout of type MARKETING,
     * HYPE or GRID, or getItemViewType throws.
     */
    val polls: MutableList<Poll> = arrayListOf()

    override fun getItemCount(): Int = polls.size
    /**
     * Each holder copies this function once when it is created, so replacing it later reaches only
     * holders built afterwards.
     */
    var isOnboaring: () -> Boolean = { false }
    /**
     * Passed as the position argument to every holder's onBind in place of the bound row's
     * position; it is NO_POSITION by default.
     */
    var selectedPosition = RecyclerView.NO_POSITION
    override fun getItemViewType(position: Int): Int {
        val poll = polls[position]
        return when (poll.layout!!.type) {
            PollType.MARKETING -> QuanoVexSimpleViewHolder.hashCode()
            PollType.HYPE -> PollMoviesViewHolder.hashCode()
            PollType.GRID -> GridPollViewHolder.hashCode()
            else -> throw RuntimeException("Filter poll types before updating dataset")
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.setOnTouchListener(PollRecyclerTouchListener(this, recyclerView))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as AbsPollViewHolder).run { preBind(glideProvider, polls[position], selectedPosition) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val li = LayoutInflater.from(parent.context)
        // Inflating against the parent without attaching gives the view layout params, which
        // AbsPollViewHolder needs in order to set the card height.
        val inflate: (layoutRes: Int) -> View = {
            li.inflate(it, parent, false)
        }
        return when (viewType) {
            GridPollViewHolder.hashCode() -> GridPollViewHolder(
                view = inflate(R.layout.item_polltype_grid),
                pool = recycledViewPool,
                adapter = this
            )
            QuanoVexSimpleViewHolder.hashCode() -> QuanoVexSimpleViewHolder(
                inflate(R.layout.item_polltype_marketing),
                this
            )
            PollMoviesViewHolder.hashCode() -> PollMoviesViewHolder(
                inflate(R.layout.item_polltype_hype),
                this
            )
            else -> throw RuntimeException("Cannot inflate unknown type")
        }
    }
}
