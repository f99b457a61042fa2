/*
 * Runs one of three deferred UI actions, chosen by the action code given with the target object
 * when the task is built. Code 0 expands a pay-now card, code 1 has a dashboard fragment show a
 * dialog, and any other code asks a legacy dashboard activity to create a page fragment. The
 * target must be the type its code expects, or run throws ClassCastException.
 */
package app.dashboard.paynow;

import android.view.View;

import com.alsabex.selfcare.ui.dashboard.paynow.PayNowCard;
import com.alsabex.selfcare.ui.fragment.BaseFragment;
import com.alsabex.selfcare.v2.dashboard.DashboardFragment;
import com.alsabex.selfcare.v2.main.LegacyDashboardActivity;

public final class DashboardActionTask implements Runnable {
    public final int action;
    public final Object target;

    public DashboardActionTask(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                PayNowCard payNowCard = (PayNowCard) this.target;
                View v = payNowCard.holder.cardView;
                payNowCard.expand(v, v, -1);
                PayNowCard.PayNowCardViews views = payNowCard.views;
                // Expands the card's root view as well as its holder's card view; when views is
                // null, null is passed for both view arguments.
                payNowCard.expand(views != null ? views.rootView : null, views != null ? views.rootView : null, -1);
                return;
            case 1:
                BaseFragment dashboardFragment = (DashboardFragment) this.target;
                boolean z = DashboardFragment.debugEnabled;
                dashboardFragment.showDelightDialog("DashboardFragment", false, false);
                return;
            default:
                LegacyDashboardActivity legacyDashboardActivity = (LegacyDashboardActivity) this.target;
                int i = LegacyDashboardActivity.INITIAL_CODE;
                legacyDashboardActivity.createPageFragment(2009, true);
                return;
        }
    }
}
