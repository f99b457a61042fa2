/*
 * Undoes one step of the add listener: the shown text finds the current choice, and
 * selectedTickets loses the gap between the stored quantity and the previous choice.
 */
package app.tickets

import android.view.View
import android.widget.TextView
import app.booking.EventTicketPrice
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventTicketTypesView

/**
 * Steps the row's quantity back to the previous choice in [choices]; at the first choice ("0")
 * nothing changes.
 */
class TicketSubtractClickListener(
    private val view: EventTicketTypesView,
    private val ticketPrice: EventTicketPrice,
    private val choices: List<String>,
    private val qtyText: TextView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val index = choices.indexOf(qtyText.text.toString())
        if (index <= 0) return
        val current = view.getTicketQty(ticketPrice)
        // For choices 0,1,2 showing "2" with 2 stored, selectedTickets drops by 1 and the quantity
        // becomes 1.
        val previous = choices[index - 1].toIntOrNull() ?: 0
        view.selectedTickets -= current - previous
        view.ticketQuantities[ticketPrice] = previous
        qtyText.text = choices[index - 1]
        view.notifyQuantitiesChanged()
    }
}
