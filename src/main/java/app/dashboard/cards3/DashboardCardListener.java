/*
 * Serves as both a card expand listener and a tooltip callback around one untyped target, casting
 * it per callback: to UserGuide when a tooltip is shown, and to the card container when a card is
 * toggled.
 */
package app.dashboard.cards3;

import app.home2.AdapterItem;

import com.alsabex.selfcare.ui.dashboard.BaseCardView;
import com.alsabex.selfcare.ui.dashboard.DashboardCardContainerGraphApi;

import app.payment.prefs.UserGuide;

import ui.tooltip.TooltipCallback;

public final class DashboardCardListener implements BaseCardView.ExpandListener, TooltipCallback {
    /**
     * Must be the type that the callback in use expects; any other type fails with
     * ClassCastException at the cast.
     */
    public final Object target;

    public DashboardCardListener(Object target) {
        this.target = target;
    }

    @Override // ui.tooltip.TooltipCallback
    public void onTooltipShown() {
        ((UserGuide) this.target).putBoolean("tooltip_boost_circles_zero", true);
    }

    @Override // com.alsabex.selfcare.ui.dashboard.BaseCardView.ExpandListener
    public void onToggled(AdapterItem adapterItem, boolean expanded) {
        DashboardCardContainerGraphApi dashboardCardContainerGraphApi = (DashboardCardContainerGraphApi) this.target;
        dashboardCardContainerGraphApi.onCardToggled(expanded);
    }
}
