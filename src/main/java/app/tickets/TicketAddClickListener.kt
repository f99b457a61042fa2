package app.tickets

import android.view.View
import android.widget.TextView
import app.booking.EventTicketPrice
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventTicketTypesView

/**
 * Steps the row's quantity to the next choice in [choices], as long as the selection stays within
 * the tickets still available; otherwise the availability message is shown.
 */
class TicketAddClickListener(
    private val view: EventTicketTypesView,
    private val ticketPrice: EventTicketPrice,
    private val choices: List<String>,
    private val qtyText: TextView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val index = choices.indexOf(qtyText.text.toString())
        val current = view.getTicketQty(ticketPrice)
        val next = choices.getOrNull(index + 1)?.toIntOrNull()
        if (next == null || view.selectedTickets + (next - current) > view.totalTickets) {
            view.showAvailabilityMessage()
            return
        }
        view.selectedTickets += next - current
        view.ticketQuantities[ticketPrice] = next
        qtyText.text = choices[index + 1]
        view.notifyQuantitiesChanged()
    }
}
