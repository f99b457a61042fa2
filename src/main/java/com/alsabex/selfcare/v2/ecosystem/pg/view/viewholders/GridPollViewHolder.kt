/*
 * Grid poll card whose choices live in a nested RecyclerView. The first bind creates its
 * PollChoiceAdapter, grid layout and shared pool. Later binds reuse that adapter and only swap the
 * poll and the span count.
 */
package com.alsabex.selfcare.v2.ecosystem.pg.view.viewholders

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import poll.grid.PollChoiceAdapter
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.ecosystem.pg.view.adapters.QuanoVexRecyclerViewAdapter

class GridPollViewHolder(
    view: View,
    pool: RecyclerView.RecycledViewPool,
    adapter: QuanoVexRecyclerViewAdapter
) : AbsPollViewHolder(view, adapter) {
    val recycledPool: RecyclerView.RecycledViewPool

    @SuppressLint("WrongViewCast")
    val choicesView: RecyclerView = itemView.findViewById(R.id.rvPoll)

    init {
        this.recycledPool = pool

        // The share action in AbsPollViewHolder sends itemView.drawingCache as its bitmap.
        itemView.isDrawingCacheEnabled = true
        choicesView.isNestedScrollingEnabled = false
    }

    override fun onBind(position: Int) {
        // The column count comes from the poll layout, or is 2 when the layout is null.
        val columns = poll.layout.let { if (it == null) 2 else it.column }
        if (choicesView.adapter == null) {
            choicesView.setRecycledViewPool(recycledPool)
            choicesView.layoutManager = GridLayoutManager(itemView.context, columns)
            // The lambda shows the voted group when the choice adapter invokes it, undoing the
            // hide done in preBind.
            val choiceAdapter = PollChoiceAdapter(glide, onChoiceClick) { votedGroup!!.visibility = View.VISIBLE }
            choicesView.adapter = choiceAdapter
            choiceAdapter.run {
                parentPoll = poll
                // The choice adapter gets the holder's adapter position, not the position argument
                // passed to onBind.
                pollPosition = adapterPosition
                notifyDataSetChanged()
            }
        } else {
            // Re-assign parent poll and notify dataset changed
            val adapter: PollChoiceAdapter = (choicesView.adapter as PollChoiceAdapter)
            adapter.run {
                parentPoll = poll
                pollPosition = adapterPosition
                notifyDataSetChanged()
            }

            // A recycled holder may carry the previous poll's column count, so the span count is
            // reset here. The first-bind path sets it through the GridLayoutManager constructor
            // instead.
            choicesView.layoutManager.let {
                it as GridLayoutManager
                it.setSpanCount(columns)
            }
        }
    }

    companion object
}
