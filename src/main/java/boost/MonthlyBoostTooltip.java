/*
 * A Runnable posted by BoostTooltipTask on the 25th of a month to show the monthly boost tooltip
 * over the small section. It reads the title and message strings from the card's context. It
 * passes them to the tooltip listener from DialogService, together with a
 * MonthlyBoostTooltipListener built on the same UserGuide preferences.
 */
package boost;

import android.view.View;

import app.dashboard.cards3.MonthlyBoostTooltipListener;
import app.event.hub.DialogService;
import app.payment.prefs.UserGuide;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;

import java.util.Objects;

public final class MonthlyBoostTooltip implements Runnable
{
    public final View anchorView;
    public final BoostCard boostCard;
    public final UserGuide prefs;

    public MonthlyBoostTooltip(final BoostCard boostCard, final UserGuide prefs, final View anchorView) {
        this.boostCard = boostCard;
        this.prefs = prefs;
        this.anchorView = anchorView;
    }

    @Override
    public final void run() {
        final BaseCardView boostCard = this.boostCard;
        final UserGuide prefs = this.prefs;
        final View anchorView = this.anchorView;
        Objects.requireNonNull(boostCard);
        // A null card or null preferences throw a NullPointerException before the tooltip is
        // built.
        Objects.requireNonNull(prefs);
        // The listener is given the same UserGuide that BoostTooltipTask read the monthly flag
        // from.
        final MonthlyBoostTooltipListener monthlyBoostTooltipListener = new MonthlyBoostTooltipListener(prefs);
        final String string = boostCard.context.getString(R.string.tooltip_boost_monthly_title);
        final String string2 = boostCard.context.getString(R.string.tooltip_boost_monthly_message);
        // showTooltip takes the message before the title.
        DialogService.instance.getPushProvider().getListener().showTooltip(anchorView, string2, string, monthlyBoostTooltipListener);
    }
}
