/*
 * Forwards a click on an event item in a GroupAdapter to its callback's onDeeplinkClick, passing
 * the card's deeplink, its image url, the adapter's selected position and the position fixed at
 * construction.
 */
package app.discover2;

import android.view.View;

import app.events.DiscoverEventItem;

/**
  EventCardItemClickListener  handles call to action when a Event item is selected.
 */
public final class EventCardItemClickListener implements View.OnClickListener {
  public final GroupAdapter owner;
  public final DiscoverEventItem eventCard;
  public final int position;

  public EventCardItemClickListener(GroupAdapter owner, DiscoverEventItem eventCard, int position) {
    this.owner = owner;
    this.eventCard = eventCard;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventCard, "$eventCard");
    // The second argument here is the image url, where the other deeplink listeners pass the
    // title.
    owner.getCallback().onDeeplinkClick(eventCard.getDeeplink(), eventCard.getImageUrl(),
            owner.getSelectedPosition(), position);
  }
}
