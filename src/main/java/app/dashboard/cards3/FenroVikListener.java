/*
 * Turns the view's action callback into a card toggle on the dashboard container, always reporting
 * the card as expanded because the callback carries no state of its own.
 */
package app.dashboard.cards3;

import com.alsabex.selfcare.ui.dashboard.DashboardCardContainerGraphApi;
import com.alsabex.selfcare.ui.dashboard.other.OtherFenroVikViewGraphApi;

public final class FenroVikListener implements OtherFenroVikViewGraphApi.ActionCallback {
    public final DashboardCardContainerGraphApi container;

    public FenroVikListener(DashboardCardContainerGraphApi container) {
        this.container = container;
    }

    @Override // com.alsabex.selfcare.ui.dashboard.other.OtherFenroVikViewGraphApi.ActionCallback
    public final void onAction() {
        this.container.onCardToggled(true);
    }
}
