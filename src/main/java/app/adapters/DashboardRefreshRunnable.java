/*
 * Runnable with two actions picked by kind. Kind 0 hides the progress view of a port-in fragment;
 * any other kind scrolls a dashboard fragment's card container to the card for its show parameter.
 * The constructor accepts any BaseFragment, so the caller must pair a PortInFragment with 0 and a
 * DashboardFragment with other values, or the cast in run fails.
 */
package app.adapters;

import com.alsabex.selfcare.ui.dashboard.DashboardCardContainerGraphApi;
import com.alsabex.selfcare.ui.fragment.BaseFragment;
import com.alsabex.selfcare.ui.fragment.PortInFragment;
import com.alsabex.selfcare.v2.dashboard.DashboardFragment;

import app.core.Preconditions;

public final class DashboardRefreshRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            ((PortInFragment) this.target).binding.setProgressVisible(false);
        } else {
            DashboardFragment dashboardFragment = (DashboardFragment) this.target;
            boolean debugEnabled = DashboardFragment.debugEnabled;
            Preconditions.checkNotNullParameter(dashboardFragment, "this$0");
            DashboardCardContainerGraphApi dashboardCardContainerGraphApi = dashboardFragment.getCardContainer();
            Preconditions.checkNotNull(dashboardCardContainerGraphApi);
            // The container is fetched and null-checked twice, and whatever index indexOfCard
            // returns goes straight to scrollToCard.
            int indexOfCard = dashboardCardContainerGraphApi.indexOfCard(dashboardFragment.getShowParam());
            DashboardCardContainerGraphApi dashboardCardContainerGraphApi2 = dashboardFragment.getCardContainer();
            Preconditions.checkNotNull(dashboardCardContainerGraphApi2);
            dashboardCardContainerGraphApi2.scrollToCard(indexOfCard);
        }
    }

    public DashboardRefreshRunnable(BaseFragment fragment, int i) {
        this.kind = i;
        this.target = fragment;
    }
}
