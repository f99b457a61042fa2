/*
 * Forwards a tap on a discover event to the adapter's callback as a deeplink click, passing the
 * event's deeplink and title, the adapter's selected position read at click time and the item
 * position fixed when this listener was built.
 */
package events.adapter;

import android.view.View;

import app.core.Preconditions;
import app.events.DiscoverEventItem;

public final class EventActionListener implements View.OnClickListener {
    public final EventAdapter eventAdapter;

    public final DiscoverEventItem event;

    public final int position;

    public EventActionListener(EventAdapter eventAdapter, DiscoverEventItem discoverEventItem, int position) {
        this.eventAdapter = eventAdapter;
        this.event = discoverEventItem;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventAdapter eventAdapter = this.eventAdapter;
        DiscoverEventItem discoverEventItem = this.event;
        int position = this.position;
        Preconditions.checkNotNullParameter(eventAdapter, "this$0");
        Preconditions.checkNotNullParameter(discoverEventItem, "$event");
        eventAdapter.getCallback().onDeeplinkClick(discoverEventItem.getDeeplink(), discoverEventItem.getTitle(), eventAdapter.getSelectedPosition(), position);
    }
}
