/*
 * Forwards a click on an event card's deeplink to the owning EventAdapter's callback. It passes
 * the stored deeplink, the card title, the adapter's selected position at click time and the
 * position fixed at construction.
 */
package app.discover2;

import android.view.View;

import app.events.DiscoverEventItem;

/**
  DeeplinkClickListener handles call to action when a deeplink is selected.
 */
public final class DeeplinkClickListener implements View.OnClickListener {
  public final EventAdapter owner;
  public final String deeplink;
  public final DiscoverEventItem eventCard;
  /**
   * The card's position when the listener was built; it is not read again from a holder.
   */
  public final int position;

  public DeeplinkClickListener(EventAdapter owner, String deeplink, DiscoverEventItem eventCard,
                               int position) {
    this.owner = owner;
    this.deeplink = deeplink;
    this.eventCard = eventCard;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deeplink, "$deeplink");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventCard, "$eventCardModel");
    // Only the selected position is read at click time; the deeplink, card and position are the
    // values stored when the listener was built.
    owner.getCallback().onDeeplinkClick(deeplink, eventCard.getTitle(),
            owner.getSelectedPosition(), position);
  }
}
