/*
 * Handles a tap on a discover event row by reporting the item's event deeplink and distance, the
 * adapter's currently selected position and the row's own position to the adapter's callback
 * through onDeeplinkClick. classId picks how the stored adapter is cast: 0 means
 * DiscoverChildAdapter, any other value means EventAdapter.
 */
package app.discover2;

import android.view.View;

import app.events.DiscoverEventItem;
import events.adapter.EventAdapter;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Must match the adapter's real class: 0 for DiscoverChildAdapter and anything else for
     * EventAdapter, or the cast in onClick throws ClassCastException.
     */
    public final int classId;
    public final Object adapter;
    public final DiscoverEventItem item;
    public final int position;

    public ItemClickListener(BaseDiscoverAdapter adapter, DiscoverEventItem item, int position, int classId) {
        this.classId = classId;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                {
                    DiscoverChildAdapter childAdapter = (DiscoverChildAdapter) this.adapter;
                    DiscoverEventItem item = this.item;
                    int position = this.position;
                    childAdapter.getCallback().onDeeplinkClick(item.getEventDeeplink(), item.getDistance(),
                            childAdapter.getSelectedPosition(), position);
                    return;
                }
            default:
                {
                    EventAdapter eventAdapter = (EventAdapter) this.adapter;
                    DiscoverEventItem event = this.item;
                    int position = this.position;
                    eventAdapter.getCallback().onDeeplinkClick(event.getEventDeeplink(), event.getDistance(),
                            eventAdapter.getSelectedPosition(), position);
                    return;
                }
        }
    }
}
