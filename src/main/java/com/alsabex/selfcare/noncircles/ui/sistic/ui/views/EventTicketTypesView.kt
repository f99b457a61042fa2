/*
 * A vertical LinearLayout that keeps a chosen quantity for each EventTicketPrice, plus the
 * totalTickets and selectedTickets counts, and passes changes and errors to a TicketTypesListener.
 * @JvmField exposes these fields to Java as plain fields.
 */
package com.alsabex.selfcare.noncircles.ui.sistic.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.alsabex.selfcare.id.R

import app.booking.EventTicketPrice

class EventTicketTypesView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, DEFAULT_FLAG) {

    @JvmField var totalTickets: Int = 0
    @JvmField var selectedTickets: Int = 0

    @JvmField val ticketQuantities: MutableMap<EventTicketPrice, Int> = mutableMapOf()

    @JvmField var listener: TicketTypesListener? = null

    init {
        orientation = VERTICAL
    }

    interface TicketTypesListener {
        fun onQuantitiesChanged(quantities: Map<EventTicketPrice, Int>)
        fun showErrorDialog(message: String, title: String?)
    }

    fun getTicketQty(ticketPrice: EventTicketPrice): Int {
        // A price with no entry counts as 0.
        return ticketQuantities[ticketPrice] ?: 0
    }

    fun showAvailabilityMessage() {
        // For example, total 4 and selected 4 give the max-quantity message; any other difference,
        // negative ones included, gives the not-available message.
        val msg: String = if (totalTickets - selectedTickets == 0) {
            getContext().getString(R.string.event_sistic_max_qty_selected)
        } else {
            getContext().getString(R.string.event_sistic_ticket_qty_not_available)
        }

        listener?.showErrorDialog(msg, getContext().getString(R.string.oops))
    }

    /** Tells the listener the chosen quantities changed. */
    fun notifyQuantitiesChanged() {
        // Passes the live mutable map, not a copy, so later changes to ticketQuantities are
        // visible to whoever kept it.
        listener?.onQuantitiesChanged(ticketQuantities)
    }

    fun setListener(listener: TicketTypesListener) {
        this.listener = listener
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
