package androidx.emoji2.text;

import android.view.View;

import app.dashboard.paynow.OutstandingBillCard;

/**
 * The app's own deferred card step, kept under the name its caller uses. Kind 2 expands an
 * OutstandingBillCard after layout: first its container, then its content root (as the current
 * pay-now card does).
 */
public final class k_2 implements Runnable {
    public final Object target;
    public final int kind;

    public k_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                OutstandingBillCard card = (OutstandingBillCard) target;
                card.expand(card.holder.container, card.holder.container, -1);
                card.expand((View) card.views.root, (View) card.views.root, -1);
                return;
            default:
                return;
        }
    }
}
