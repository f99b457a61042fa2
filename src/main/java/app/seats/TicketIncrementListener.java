/*
 * Steps one ticket type's quantity up through a list of quantity strings, wrapping from the last
 * entry back to the first, and updates the view's running total, its index map and the label
 * together, or shows the availability message when the new total would exceed totalTickets.
 */
package app.seats;

import android.view.View;
import android.widget.TextView;

import app.booking.EventTicketPrice;
import app.core.Preconditions;

import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventTicketTypesView;

import java.util.List;

public final class TicketIncrementListener implements View.OnClickListener {
    public final EventTicketTypesView view;

    public final EventTicketPrice ticketPrice;

    public final List<String> quantityArray;

    public final TextView ticketQty;

    public TicketIncrementListener(EventTicketTypesView eventTicketTypesView, EventTicketPrice eventTicketPrice, List<String> list, TextView textView) {
        this.view = eventTicketTypesView;
        this.ticketPrice = eventTicketPrice;
        this.quantityArray = list;
        this.ticketQty = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventTicketTypesView eventTicketTypesView = this.view;
        EventTicketPrice eventTicketPrice = this.ticketPrice;
        List<String> list = this.quantityArray;
        TextView textView = this.ticketQty;
        int initMarker = EventTicketTypesView.DEFAULT_FLAG;
        Preconditions.checkNotNullParameter(eventTicketTypesView, "this$0");
        Preconditions.checkNotNullParameter(eventTicketPrice, "$ticketPrice");
        Preconditions.checkNotNullParameter(list, "$quantityArray");
        Preconditions.checkNotNullParameter(textView, "$ticketQty");
        // The stored value is an index into the quantity list; a type not yet in the map starts at
        // index 0.
        Integer num = eventTicketTypesView.ticketQuantities.get(eventTicketPrice);
        int currentIndex;
        if (num != null) {
            currentIndex = num;
        } else {
            currentIndex = 0;
        }
        // An empty list makes this modulo throw ArithmeticException. Example: quantities
        // "0","1","2" at index 2 wrap to 0, giving delta -2, which lowers selectedTickets by 2
        // when the check below passes.
        int nextIndex = (currentIndex + 1) % list.size();
        int delta = Integer.parseInt(list.get(nextIndex)) - Integer.parseInt(list.get(currentIndex));
        if (eventTicketTypesView.selectedTickets + delta <= eventTicketTypesView.totalTickets) {
            eventTicketTypesView.selectedTickets += delta;
            textView.setText(list.get(nextIndex));
            // Listeners get the map itself after the update, holding indexes rather than counts.
            eventTicketTypesView.ticketQuantities.put(eventTicketPrice, Integer.valueOf(nextIndex));
            EventTicketTypesView.TicketTypesListener listener = eventTicketTypesView.listener;
            if (listener != null) {
                listener.onQuantitiesChanged(eventTicketTypesView.ticketQuantities);
                return;
            }
            return;
        }
        eventTicketTypesView.showAvailabilityMessage();
    }
}
