/*
 * Sets the tooltip_boost_monthly flag to true in the target when the tooltip is shown; the target
 * must be a UserGuide or the cast fails.
 */
package app.dashboard.cards3;

import app.payment.prefs.UserGuide;

import ui.tooltip.TooltipCallback;

public final class MonthlyBoostTooltipListener implements TooltipCallback {
    public final Object target;

    public MonthlyBoostTooltipListener(Object target) {
        this.target = target;
    }

    @Override // ui.tooltip.TooltipCallback
    public void onTooltipShown() {
        ((UserGuide) this.target).putBoolean("tooltip_boost_monthly", true);
    }
}
