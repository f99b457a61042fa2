/*
 * Steps one ticket type's quantity down through a list of quantity strings, wrapping from the
 * first entry to the last, and keeps the view's running total and per-type index map in step with
 * the label.
 */
package app.seats;

import android.view.View;
import android.widget.TextView;

import app.booking.EventTicketPrice;
import app.core.Preconditions;

import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventTicketTypesView;

import java.util.List;

public final class TicketDecrementListener implements View.OnClickListener {
    public final EventTicketTypesView view;

    public final EventTicketPrice ticketPrice;

    public final List<String> quantityArray;

    public final TextView ticketQty;

    public TicketDecrementListener(EventTicketTypesView eventTicketTypesView, EventTicketPrice eventTicketPrice, List<String> list, TextView textView) {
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
        // The map holds an index into the quantity list, not a count; a type with no entry yet
        // starts at index 0.
        Integer num = eventTicketTypesView.ticketQuantities.get(eventTicketPrice);
        int currentIndex;
        if (num != null) {
            currentIndex = num;
        } else {
            currentIndex = 0;
        }
        int previousIndex = currentIndex - 1;
        if (previousIndex < 0) {
            // Example: with quantities "0","1","2","3" at index 0, the previous index wraps to 3
            // and delta is 0 - 3 = -3, so selectedTickets grows by 3; the list must be non-empty
            // and numeric or get and parseInt throw.
            previousIndex = list.size() - 1;
        }
        int delta = Integer.parseInt(list.get(currentIndex)) - Integer.parseInt(list.get(previousIndex));
        // With selectedTickets 2 and totalTickets 4, that wrap gives |-3 - 2| = 5 > 4, so nothing
        // changes and the availability message is shown.
        if (Math.abs(delta - eventTicketTypesView.selectedTickets) <= eventTicketTypesView.totalTickets) {
            eventTicketTypesView.selectedTickets -= delta;
            textView.setText(list.get(previousIndex));
            eventTicketTypesView.ticketQuantities.put(eventTicketPrice, Integer.valueOf(previousIndex));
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
