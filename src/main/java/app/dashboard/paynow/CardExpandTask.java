package app.dashboard.paynow;

import android.view.View;

/**
 * A card step posted to run later. Kind 2 expands an
 * OutstandingBillCard after layout: first its container, then its content root (as the current
 * pay-now card does).
 */
public final class CardExpandTask implements Runnable {
    public final Object target;
    public final int kind;

    public CardExpandTask(Object target, int kind) {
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
