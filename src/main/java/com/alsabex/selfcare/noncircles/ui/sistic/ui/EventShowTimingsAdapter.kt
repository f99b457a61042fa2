/*
 * RecyclerView adapter that shows one header row followed by the event's show timings. Row 0 is
 * the header with the event image, title and back button, and row n maps to list index n - 1, so
 * there is always one more row than timings. Tapping a timing reports it to the listener and moves
 * the single highlight by re-binding the previously and newly selected rows. A timing whose status
 * is not AVAILABLE is drawn disabled and shows the availability label.
 */
package com.alsabex.selfcare.noncircles.ui.sistic.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.booking.EventShowTimings
import com.alsabex.selfcare.id.R
import images.ImageLoader
import java.time.ZonedDateTime
import time.toString

class EventShowTimingsAdapter(
    private val showTimingsList: List<EventShowTimings.ShowTiming>,
    val listener: TimingClickListener?,
    private val title: String?,
    private val imageUrl: String?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means nothing is selected; the value is an adapter position, header included, not a list
     * index.
     */
    var selectedPosition = -1

    override fun getItemCount(): Int {
        // One extra row for the header: three timings give four rows.
        return showTimingsList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ShowTimingViewHolder) {
            // Shifts past the header: row 1 reads index 0, and row 3 reads index 2.
            val timingItem = showTimingsList[position - 1]
            holder.venueView.text = timingItem.venue
            holder.timingView.text =
                ZonedDateTime.parse(timingItem.showDate).toString("MMM dd, ha")
            holder.containerView.setOnClickListener {
                // The listener is told before the highlight moves.
                listener?.onTimingClicked(timingItem)
                val previousSelected = selectedPosition
                selectedPosition = holder.adapterPosition
                // Re-binding both rows clears the old highlight and draws the new one; moving from
                // row 2 to row 4 redraws only those two.
                notifyItemChanged(previousSelected)
                notifyItemChanged(selectedPosition)
            }
            // Every flag is set in both branches because recycled holders keep the state of the
            // row they last showed.
            if (selectedPosition == holder.adapterPosition) {
                holder.venueView.isSelected = true
                holder.timingView.isSelected = true
                holder.containerView.isSelected = true
            } else {
                holder.venueView.isSelected = false
                holder.timingView.isSelected = false
                holder.containerView.isSelected = false
            }
            // The status string is compared with the enum's name, so any other value, including
            // null, counts as unavailable.
            if (timingItem.availabilityStatus == AvailabilityStatus.AVAILABLE.name) {
                holder.venueView.isEnabled = true
                holder.timingView.isEnabled = true
                holder.containerView.isEnabled = true
                holder.availabilityView.visibility = View.GONE
            } else {
                holder.venueView.isEnabled = false
                holder.timingView.isEnabled = false
                holder.availabilityView.visibility = View.VISIBLE
                // A disabled container does not fire its click listener, so unavailable timings
                // cannot be selected.
                holder.containerView.isEnabled = false
            }
        } else if (holder is HeaderViewHolder) {
            val options = ImageLoader.with(holder.eventImage)
                .load(imageUrl)
                .placeholder(
                    R.drawable.ic_event_placeholder
                )
            options.into(holder.eventImage)
            holder.eventTitle.text = title
            // The venue is always hidden in this header.
            holder.eventVenue.visibility = View.GONE
            holder.backButtonImage.setOnClickListener {
                listener?.onCloseRequested()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so only row 0 gets the header layout.
        return if (viewType == TYPE_HEADER) {
            val headerView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_event_timing_header, parent, false)
            HeaderViewHolder(
                headerView
            )
        } else {
            val cardView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_event_show_timing, parent, false)
            ShowTimingViewHolder(
                cardView
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_HEADER
        } else {
            TYPE_ITEM
        }
    }

    inner class HeaderViewHolder internal constructor(view: View) :
        RecyclerView.ViewHolder(view) {
        val eventImage: ImageView = itemView.findViewById(R.id.eventImage)
        val eventTitle: TextView = itemView.findViewById(R.id.eventTitle)
        val eventVenue: TextView = itemView.findViewById(R.id.eventVenue)
        val backButtonImage: ImageView = itemView.findViewById(R.id.backButtonImage)

    }

    internal inner class ShowTimingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val venueView: TextView = itemView.findViewById(R.id.showVenue)
        val timingView: TextView = itemView.findViewById(R.id.showTiming)
        val containerView = itemView.findViewById<View>(R.id.parentContainerView)
        val availabilityView: TextView = itemView.findViewById(R.id.tvAvailability)
    }

    interface TimingClickListener {
        fun onTimingClicked(showTiming: EventShowTimings.ShowTiming)
        fun onCloseRequested()
    }

    companion object {
        /**
         * Distinct values that tell the two row types apart in onCreateViewHolder.
         */
        private const val TYPE_HEADER = 1
        private const val TYPE_ITEM = 2
    }

    /**
     * The constant names are matched against the timing's availabilityStatus string.
     */
    public enum class AvailabilityStatus {
        AVAILABLE, NOT_AVAILABLE
    }
}
