package app.faq.ticket;

import android.view.View;

import base.UnitValue;
import channel.OfferSubject;

/**
 * Each tap pushes a single unit value to the subject.
 */
public final class OfferClickListener implements View.OnClickListener {
    public final OfferSubject subject;

    public OfferClickListener(OfferSubject offerSubject) {
        this.subject = offerSubject;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.subject.offer(UnitValue.VALUE);
    }
}
