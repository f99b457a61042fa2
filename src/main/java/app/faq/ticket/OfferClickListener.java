/*
 * On each click, offers Unit to the send channel as a click signal; offer does not suspend, so a
 * click the channel cannot take at once is not queued.
 */
package app.faq.ticket;

import android.view.View;

import kotlin.Unit;
import kotlinx.coroutines.channels.SendChannel;

public final class OfferClickListener implements View.OnClickListener {
    public final SendChannel<Unit> subject;

    public OfferClickListener(SendChannel<Unit> offerSubject) {
        this.subject = offerSubject;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.subject.offer(Unit.INSTANCE);
    }
}
