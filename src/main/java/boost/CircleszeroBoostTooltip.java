/*
 * A Runnable posted by BoostTooltipTask that shows the circles zero boost tooltip over the boost
 * grid for golden circle users. It loads the title and message strings from the card's context. It
 * passes them, with a DashboardCardListener built on the same preferences, to the tooltip listener
 * obtained from DialogService.
 */
package boost;

import android.view.View;

import app.dashboard.cards3.DashboardCardListener;
import app.event.hub.DialogService;
import app.payment.prefs.UserGuide;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;

import java.util.Objects;

public final class CircleszeroBoostTooltip implements Runnable
{
    public final View anchorView;
    public final BoostCard boostCard;
    public final UserGuide prefs;

    public CircleszeroBoostTooltip(final BoostCard boostCard, final UserGuide prefs, final View anchorView) {
        this.boostCard = boostCard;
        this.prefs = prefs;
        this.anchorView = anchorView;
    }

    @Override
    public final void run() {
        final BaseCardView boostCard = this.boostCard;
        final UserGuide prefs = this.prefs;
        final View anchorView = this.anchorView;
        // A null card or null preferences throw a NullPointerException before any tooltip is
        // built.
        Objects.requireNonNull(boostCard);
        Objects.requireNonNull(prefs);
        final DashboardCardListener dashboardCardListener = new DashboardCardListener(prefs);
        final String string = boostCard.context.getString(R.string.circleszero_tooltip_boost_title);
        final String string2 = boostCard.context.getString(R.string.circleszero_tooltip_boost_message);
        // showTooltip takes the message before the title.
        DialogService.instance.getPushProvider().getListener().showTooltip(anchorView, string2, string, dashboardCardListener);
    }
}
