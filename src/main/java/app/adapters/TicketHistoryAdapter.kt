/*
 * Shows ticket comments as one line of text each. The comment's channel picks the format: web
 * comments show the name, the UTC time of creation and the body, and chat comments show only the
 * body. Any other channel shows an empty line.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.http.request.ApiParsers
import com.alsabex.selfcare.id.R
import help.faq.TicketChatHistory
import java.text.SimpleDateFormat
import java.util.TimeZone
import map.FragmentNavigator

class TicketHistoryAdapter(val ticketsList: List<TicketChatHistory.Comment>, val listener: FragmentNavigator?, context: Context?): RecyclerView.Adapter<TicketHistoryAdapter.TicketViewHolder>() {

    override fun getItemCount(): Int {
        return ticketsList.size
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {


        val ticket = ticketsList[position]
        // Plain string comparison, so a null or differently cased channel falls through to the
        // empty-text branch.
        if(ticket.channel == "web") {
            // createdAt is parsed with the given pattern and reformatted as 12-hour clock time
            // with an AM/PM marker, so a time of 14:05:09 becomes "02:05:09 PM". With a null
            // createdAt, time stays null.
            val time = ticket.createdAt?.let {
                val createdAtDate = ApiParsers.parseDateWithFormat(it, "yyyy-MM-dd'T'HH:mm:ss'Z'")
                val f = SimpleDateFormat("hh:mm:ss a")
                // The output is formatted in UTC, so the clock time is not shifted into the
                // device's own time zone.
                f.timeZone = TimeZone.getTimeZone("UTC")
                f.format(createdAtDate)
            }

            // Builds a line shaped like "Name:  (02:05:09 PM)  body", with two spaces on each side
            // of the bracketed time.
            holder.textView.text = StringBuilder().append(ticket.name).append(":  (").append(time).append(")  ").append(ticket.body).toString()

        } else if(ticket.channel == "chat") {
            holder.textView.text = ticket.body.toString()
        } else {
            // View holders are reused, so clearing the text keeps a reused row from showing text
            // left over from an earlier binding.
            holder.textView.text = ""
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.zendesk_ticket_chat_history_item_layout, parent, false)
        return TicketViewHolder(itemView)
    }

    inner class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.tv_zendesk_chat)
    }
}
