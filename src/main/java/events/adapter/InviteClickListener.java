/*
 * Shares an invite for a discover event and then reports the item action to the adapter's
 * callback.
 */
package events.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.Preconditions;
import app.events.DiscoverEventItem;
import util.ImageLoader;

import com.alsabex.selfcare.id.R;

import app.sharing.ShareHelper;

public final class InviteClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder eventHolder;

    public final DiscoverEventItem event;

    public final EventAdapter eventAdapter;

    public final int position;

    public InviteClickListener(RecyclerView.ViewHolder eventHolder, DiscoverEventItem discoverEventItem, EventAdapter eventAdapter, int position) {
        this.eventHolder = eventHolder;
        this.event = discoverEventItem;
        this.eventAdapter = eventAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecyclerView.ViewHolder eventHolder = this.eventHolder;
        DiscoverEventItem discoverEventItem = this.event;
        EventAdapter eventAdapter = this.eventAdapter;
        int position = this.position;
        Preconditions.checkNotNullParameter(eventHolder, "$eventHolder");
        Preconditions.checkNotNullParameter(discoverEventItem, "$event");
        Preconditions.checkNotNullParameter(eventAdapter, "this$0");
        ShareHelper shareHelper = ShareHelper.INSTANCE;
        // The holder must be an EventAdapter.EventViewHolder and its root view's context an
        // Activity, or these casts throw ClassCastException.
        EventAdapter.EventViewHolder eventViewHolder = (EventAdapter.EventViewHolder) eventHolder;
        // The share carries the invite text resource, the event's title, date, deeplink and image
        // URL, plus an image captured from the row's root view.
        shareHelper.shareInvite((Activity) eventViewHolder.getRoot().getContext(), eventViewHolder.getRoot().getContext().getString(R.string.invite_text), discoverEventItem.getTitle(), discoverEventItem.getDate(), discoverEventItem.getEventDeeplink(), discoverEventItem.getImageUrl(), ImageLoader.captureView(eventViewHolder.getRoot().getContext(), eventViewHolder.getRoot()));
        // The callback runs after the share call returns, with the adapter's current selected
        // position and the position captured at construction.
        eventAdapter.getCallback().onItemAction(discoverEventItem, eventAdapter.getSelectedPosition(), position);
    }
}
