/*
 * Binds a list of support tickets to rows that show the subject, a localized status and a relative
 * last-update time. onCreateViewHolder inflates the row, and TicketViewHolder caches its views
 * along with the status view's original background. onBindViewHolder restores that background
 * before applying a status-specific one, then attaches a ClickHandler built from the item, the
 * adapter and 2. All strings come from the nullable context passed in, so a null context leaves
 * the texts empty.
 */
package app.adapters

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cinemas.ClickHandler
import com.alsabex.api.model.account.ZendeskTicketModel
import com.alsabex.selfcare.id.R
import map.FragmentNavigator
import java.util.Locale

class ZendeskTicketAdapter(
    private val context: Context?,
    private val tickets: List<ZendeskTicketModel>,
    @JvmField val host: FragmentNavigator
) : RecyclerView.Adapter<ZendeskTicketAdapter.TicketViewHolder>() {

    override fun getItemCount(): Int {
        return tickets.size
    }

    inner class TicketViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        val titleView = view.findViewById<TextView>(R.id.cc_fragment_help_support_ticket_listitem_title)
        val stateView = view.findViewById<TextView>(R.id.cc_fragment_help_support_ticket_listitem_state)
        val lastUpdateView = view.findViewById<TextView>(R.id.cc_fragment_help_support_ticket_listitem_last_update)
        /**
         * Captured once when the holder is created, before any bind replaces it, so it holds the
         * layout's own background for later restoring.
         */
        val stateBackground = stateView.background
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        val item = tickets[position]
        holder.titleView.text = item.subject
        holder.lastUpdateView.text = context?.getString(
            R.string.zendesk_ticket_last_update,
            item.updatedAt?.let {
                // Formats the time relative to now with a one-minute minimum resolution; for
                // example, an update three hours ago gives a phrase such as "3 hours ago". A null
                // updatedAt passes null as the format argument.
                DateUtils.getRelativeTimeSpanString(
                    it.time,
                    System.currentTimeMillis(),
                    60_000L
                )
            }
        )
        // A recycled holder may still carry a solved or closed colour, and resetting it first
        // keeps an open ticket from inheriting that colour.
        holder.stateView.background = holder.stateBackground
        with(
            item.status.name.lowercase(Locale.getDefault())
        ){
            // Only solved and closed set a background; others keep the layout's original one.
            // Unmatched statuses leave the holder's existing text as it is, which on a recycled
            // holder comes from its previous item.
            when(this){
                "open" -> {
                    holder.stateView.text = context?.getString(R.string.zendesk_chat_status_open)
                }
                "pending" -> {

                    holder.stateView.text = context?.getString(R.string.zendesk_chat_status_pending)
                }
                "on-hold" -> {

                    holder.stateView.text = context?.getString(R.string.zendesk_chat_status_onhold)
                }
                "solved" -> {
                    holder.stateView.text = context?.getString(R.string.zendesk_chat_status_resolved)
                    holder.stateView.setBackgroundResource(R.color.ticket_color_state_open)
                }
                "closed" -> {
                    holder.stateView.text = context?.getString(R.string.zendesk_chat_status_closed)
                    holder.stateView.setBackgroundResource(R.color.ticket_color_state_closed)
                }
            }
        }
        // The listener is set on every bind so that a recycled row refers to its current item
        // rather than to the item it showed before.
        holder.itemView.setOnClickListener(ClickHandler(item, this, 2))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        return TicketViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.cc_fragment_help_support_ticket_listitem,
                parent,
                false
            )
        )
    }

}
