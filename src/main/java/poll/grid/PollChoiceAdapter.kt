/*
 * Binds each choice of one poll into a grid cell showing its image, a title tinted with the
 * choice's color and, once the poll is voted or closed, its vote percentage and winner badge. The
 * owner sets parentPoll and pollPosition before the grid is laid out. Each bind attaches a
 * PollChoiceClickListener that reads them back and invokes onPollTapped and onVote. imageLoader is
 * invoked on every bind to get the request manager.
 */
package poll.grid

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.glide.ImageRequestManager
import androidx.core.content.ContextCompat
import com.alsabex.selfcare.discover.polls.model.Poll
import com.alsabex.selfcare.id.R

/**
 * Adapter that binds data to R.layout.item_poll_grid
 */
class PollChoiceAdapter(
    val imageLoader: () -> ImageRequestManager,
    val onVote: ((PollChoiceAdapter.Vote) -> Unit)?,
    val onPollTapped: (() -> Unit)?
) : RecyclerView.Adapter<PollChoiceAdapter.PollChoiceViewHolder>() {

    inner class PollChoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var choiceImage: ImageView = view.findViewById(R.id.ivPollChoiceImg)
        var titleView: TextView = view.findViewById(R.id.tvPollChoiceTitle)
        var votePercentView: TextView = view.findViewById(R.id.tvPollChoiceVotePercent)

        var winnerBadge: ImageView = view.findViewById(R.id.ivPollWinnerBadgeImg)
    }

    /**
     * Must be assigned before the first getItemCount or bind, since reading an unset lateinit
     * throws.
     */
    lateinit var parentPoll: Poll
    /**
     * Index of this poll in the outer list, copied into each Vote.
     */
    var pollPosition = 0

    /**
     * A poll with null choices shows an empty grid.
     */
    override fun getItemCount(): Int {
        return parentPoll.choices?.size ?: 0
    }

    /**
     * Every row returns the same value, so all cells share one view type.
     */
    override fun getItemViewType(position: Int): Int {
        return PollChoiceViewHolder::class.java.hashCode()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollChoiceViewHolder {
        return PollChoiceViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_poll_grid, parent, false)
        )
    }

    override fun onBindViewHolder(holder: PollChoiceViewHolder, position: Int) {
        val localPoll = parentPoll
        val localPollPosition = pollPosition
        // Indexes by the holder's adapterPosition rather than the position argument. The assertion
        // on choices holds whenever getItemCount reported rows.
        val choice = localPoll.choices!![holder.adapterPosition]
        val title = choice.label
        val imageUrl = choice.imageUrl
        val colorValue = choice.colorValue
        val resultValue = choice.resultValue

        holder.itemView.setOnClickListener(
            PollChoiceClickListener(
                localPoll,
                this,
                localPollPosition,
                holder = holder
            )
        )
        imageLoader.invoke().loadString(imageUrl)
            .into(holder.choiceImage)

        holder.titleView.text = title
        // parseColor throws IllegalArgumentException for a string it cannot read, which fails the
        // bind.
        val bgColor = Color.parseColor(colorValue)
        holder.titleView.setBackgroundColor(bgColor)

        if (localPoll.isVotedOrClosed && resultValue != null) {
            holder.votePercentView.isVisible = true
            holder.votePercentView.text = resultValue.votePct
            if (resultValue.isVoted != null) {
                // Alpha 190 of 255 keeps about 75 percent of the choice color, while 140 below
                // gives about 55 percent black.
                holder.votePercentView.setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(bgColor, 190))
            } else {
                holder.votePercentView.setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(Color.BLACK, 140))
            }
        } else {
            // Text and background are cleared because a recycled holder may still show an earlier
            // result.
            holder.votePercentView.isVisible = false
            holder.votePercentView.text = null
            holder.votePercentView.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    android.R.color.transparent
                )
            )
        }

        // For a closed poll resultValue is asserted present, so a null result throws here.
        if (localPoll.isClosed) {
            if (resultValue!!.isWinner) {
                holder.winnerBadge.isVisible = true
            } else {
                holder.winnerBadge.isVisible = false
            }
        } else {
            holder.winnerBadge.isVisible = false
        }

    }

    data class Vote(
        val poll: Poll,
        val pollPosition: Int,
        val choice: Poll.Choice,
        val choicePosition: Int
    )
}
