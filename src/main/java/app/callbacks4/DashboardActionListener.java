/*
 * One listener class serves three unrelated callers, and target is cast to a different type for
 * each entry point. onRetry treats it as a DashboardFragment and reloads the dashboard with false.
 * test treats it as a BillsViewModel and filters bill history entries. onMenuItemClick treats it
 * as a BaseFragment.ToolbarHolder and forwards the item to its fragment. Each caller must pass the
 * matching target, or the cast throws ClassCastException.
 */
package app.callbacks4;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.alsabex.api.model.account.BillHistoryModel;
import com.alsabex.api.model.account.PriceModel;
import com.alsabex.selfcare.ui.bills.BillsViewModel;
import com.alsabex.selfcare.ui.fragment.BaseFragment;
import com.alsabex.selfcare.v2.dashboard.DashboardFragment;

import app.core.Preconditions;
import kotlin.Function;
import io.reactivex.functions.Predicate;
import app.home2.HomeViewHolder;

public final class DashboardActionListener
implements Function,
HomeViewHolder.RetryAction,
Predicate,
Toolbar.OnMenuItemClickListener {
    public final Object target;

    public DashboardActionListener(Object target) {
        this.target = target;
    }

    @Override
    public void onRetry() {
        DashboardFragment dashboardFragment = (DashboardFragment)this.target;
        boolean debugEnabled = DashboardFragment.debugEnabled;
        Preconditions.checkNotNullParameter(dashboardFragment, "this$0");
        dashboardFragment.refreshDashboard(false);
    }

    // True when the bill still has an amount left to pay
    @Override
    public boolean test(Object object) {
        BillsViewModel billsViewModel = (BillsViewModel)this.target;
        BillHistoryModel price = (BillHistoryModel)object;
        Preconditions.checkNotNullParameter(billsViewModel, "this$0");
        Preconditions.checkNotNullParameter(price, "it");
        PriceModel paidPrice = price.getPaid();
        PriceModel totalPrice = price.getPrice();
        double paid = 0.0;
        // A missing total or paid price counts as 0.0. For example, a total of 50.0 with no paid
        // price gives 50.0 > 0 and passes, while 50.0 paid of 50.0 fails.
        double total = totalPrice != null ? totalPrice.getValue() : 0.0;
        if (paidPrice != null) {
            paid = paidPrice.getValue();
        }
        return total - paid > 0.0;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return ((BaseFragment.ToolbarHolder)this.target).fragment.onOptionsItemSelected(menuItem);
    }
}
