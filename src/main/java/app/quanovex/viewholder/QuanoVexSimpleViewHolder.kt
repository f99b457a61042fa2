/*
 * Binds a row that only forwards taps: each bind sets a click listener passing the holder's poll
 * to the callback, doing nothing when callback is null.
 */
package app.quanovex.viewholder

import android.view.View
import com.alsabex.selfcare.v2.ecosystem.pg.view.adapters.QuanoVexRecyclerViewAdapter
import com.alsabex.selfcare.v2.ecosystem.pg.view.viewholders.AbsPollViewHolder

class QuanoVexSimpleViewHolder(itemView: View, adapter: QuanoVexRecyclerViewAdapter) :
    AbsPollViewHolder(itemView, adapter) {

    companion object;

    override fun onBind(pos: Int) {
        itemView.setOnClickListener({ callback?.onPollClicked(poll) })
    }
}
