/*
 * On a click, captures the card's item view as an image, shares it with the event's title and date
 * through DataScreenAdapters.shareInvite, then reports the card to the owning EventAdapter's
 * callback. The share call runs before the callback, and both use values stored at construction
 * apart from the adapter's selected position.
 */
package app.discover2;

import android.content.Context;
import android.view.View;

import app.discover.feed.DataScreenAdapters;
import app.events.DiscoverEventItem;
import util.ImageLoader;

/**
  EventCardClickListener shares the clicked event card and reports the click to the adapter callback
 */
public final class EventCardClickListener implements View.OnClickListener {
  public final EventAdapter.EventViewHolder holder;
  public final DiscoverEventItem eventCard;
  /**
   * Passed unchanged to shareInvite.
   */
  public final String source;
  public final EventAdapter owner;
  public final int position;

  public EventCardClickListener(EventAdapter.EventViewHolder holder, DiscoverEventItem eventCard, String source, EventAdapter owner,
                                int position) {
    this.holder = holder;
    this.eventCard = eventCard;
    this.source = source;
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$holder");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventCard, "$eventCardModel");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
    Context context = holder.itemView.getContext();
    View itemView = holder.itemView;
    // The item view comes from a Java field, so it is null-checked explicitly before it is
    // captured.
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
    // The view is captured when the click arrives, so the shared image shows the card as it is
    // drawn at that moment.
    DataScreenAdapters.INSTANCE.shareInvite(context,
            eventCard.getTitle(), eventCard.getDate(),
            "", source,
            ImageLoader.captureView(holder.itemView.getContext(),
                    itemView));
    // Runs after the share call returns, with the position captured at construction.
    owner.getCallback().onItemAction(eventCard, owner.getSelectedPosition(), position);
  }
}
