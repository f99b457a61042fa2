/*
 * Forwards an add-on row click to the dashboard card container, passing the row's expanded flag on
 * as the card's toggled state; the clicked view itself is not used.
 */
package app.dashboard.cards3;

import android.view.View;

import addon.AddonsCardV2;

import com.alsabex.selfcare.ui.dashboard.DashboardCardContainerGraphApi;

public final class CardToggleListener implements AddonsCardV2.AddonRowListener {
    public final DashboardCardContainerGraphApi container;

    public CardToggleListener(DashboardCardContainerGraphApi container) {
        this.container = container;
    }

    @Override // addon.AddonsCardV2.AddonRowListener
    public final void onAddonClicked(View view, boolean expanded) {
        this.container.onCardToggled(expanded);
    }
}
