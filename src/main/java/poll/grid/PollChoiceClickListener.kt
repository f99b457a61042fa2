/*
 * Turns a debounced tap on a choice cell into adapter callbacks, but only while the poll is
 * ACTIVE.
 */
package poll.grid

import android.view.View
import app.ui.DebouncedClickListener
import com.alsabex.selfcare.discover.polls.model.Poll
import com.alsabex.selfcare.discover.polls.model.State
import logging.Logger

class PollChoiceClickListener(
    val poll: Poll,
    val adapter: PollChoiceAdapter,
    val position: Int,
    val holder: PollChoiceAdapter.PollChoiceViewHolder
) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        if (poll.state == State.ACTIVE) {
            adapter.onPollTapped?.invoke()
            // Read at click time, so the index reflects where the cell is now. An index outside
            // choices gives null and sends no vote.
            val choiceIndex = holder.adapterPosition
            val choice = poll.choices!!.getOrNull(choiceIndex)
            if (choice != null) adapter.onVote?.invoke(PollChoiceAdapter.Vote(poll, position, choice, choiceIndex))
        } else {
            Logger.d("Poll inactive or callback is null")
        }
    }
}
