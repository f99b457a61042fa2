/*
 * Posted after a delay by BoostCard.renderBoosts when the free boost tip has not been shown yet.
 * The Runnable holds the card, a boost count and the anchor view.
 */
package boost;

import android.view.View;

import app.callbacks.BonusCallbacks;
import app.event.hub.DialogService;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;

import java.util.Objects;

/**
 * Shows the free boost reminder tooltip over the given anchor; closing it is reported through a
 * BonusCallbacks tied to this card.
 */
public final class FreeBoostReminderTip implements Runnable {
    public final BoostCard boostCard;
    public final int count;
    public final View anchorView;

    @Override
    public final void run() {
        final BaseCardView boostCard = this.boostCard;
        final int count = this.count;
        final View anchorView = this.anchorView;
        // A null card throws a NullPointerException before any strings are read.
        Objects.requireNonNull(boostCard);
        final BonusCallbacks bonusDataEvent = new BonusCallbacks(boostCard);
        // A count above 1 uses the plural message, and 0 or 1 use the singular. For example, a
        // count of 3 picks the plural resource and formats 3 into it.
        final int messageId = count > 1 ? R.string.free_boosts_reminder_tip_messages : R.string.free_boost_reminder_tip_message;
        final String string = boostCard.context.getString(R.string.free_boost_reminder_tip_title);
        final String string2 = boostCard.context.getString(messageId, Integer.valueOf(count));
        // showTooltip takes the message before the title.
        DialogService.instance.getPushProvider().getListener().showTooltip(anchorView, string2, string, bonusDataEvent);
    }

    public FreeBoostReminderTip(final BoostCard boostCard, final int count, final View anchorView) {
        this.boostCard = boostCard;
        this.count = count;
        this.anchorView = anchorView;
    }
}
