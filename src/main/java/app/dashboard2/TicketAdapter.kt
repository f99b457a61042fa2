/*
 * Shows order tickets in a RecyclerView. Callers fill the public items list. Each row loads the
 * event's first image with a placeholder and shows the display date. Taps on the row and on its
 * open button go to dispatch listeners built with this adapter and the holder. A dimmed adapter
 * fades the image, date and seat views to 40% opacity.
 */
package app.dashboard2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.DispatchClickListener
import app.clicks.DispatchClickListener2
import app.glide.ImageRequestManager
import app.orderhistory.OrderHistory
import com.alsabex.selfcare.id.R

class TicketAdapter(
    private val requestManagerProvider: () -> ImageRequestManager,
    val onTicketAction: (OrderHistory.Order, Boolean, Int) -> Unit,
    private val dimmed: Boolean
) : RecyclerView.Adapter<TicketAdapter.TicketViewHolder>() {

    /**
     * The list is public and mutable, and the adapter does not watch it, so whoever changes it
     * must notify the adapter.
     */
    val items = mutableListOf<OrderHistory.Order>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketAdapter.TicketViewHolder {
        val viewHolder = TicketViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_sistic_ticket,
                parent,
                false
            )
        )

        // Dimming is set once when the holder is created rather than on bind. The flag is fixed
        // per adapter, so recycled holders keep the right alpha.
        if (dimmed) {
            viewHolder.ivContent.alpha = 0.4f
            viewHolder.tvDateTime.alpha = 0.4f
            viewHolder.tvSeatNum.alpha = 0.4f
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        val item = items[position]
        // The bound order is stored on the holder, and both click listeners are built with that
        // holder.
        holder.ticket = item

        // requestManagerProvider is called on every bind. A null or empty eventImg passes null to
        // load.
        requestManagerProvider().load(
            item.eventImg?.let { it.firstOrNull() }
        )
            .placeholder(R.drawable.ic_event_placeholder)
            .into(holder.ivContent)

        holder.tvDateTime.text = item.eventDisplayDate
        holder.tvOpen.setOnClickListener(DispatchClickListener(this, holder, 6))
        holder.itemView.setOnClickListener(DispatchClickListener2(this, holder, 5))

    }

    override fun getItemCount() = items.size

    inner class TicketViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

        val ivContent: ImageView = itemView.findViewById(R.id.ivContent)
        val tvDateTime: TextView = itemView.findViewById(R.id.tvDateTime)
        val tvSeatNum: TextView = itemView.findViewById(R.id.tvSeatNum)
        val tvOpen: TextView = itemView.findViewById(R.id.tvOpen)
        @JvmField var ticket: OrderHistory.Order? = null
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
