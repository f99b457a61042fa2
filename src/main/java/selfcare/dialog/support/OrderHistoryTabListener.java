/*
 * Serves two roles in order history: it names tabs for a TabLayoutMediator and, as an RxJava
 * Predicate, keeps bills that still have an amount owed. The single target field is cast to
 * DiscoverOrderHistoryFragment only in onConfigureTab, so it must be that fragment wherever the
 * tab role is used.
 */
package selfcare.dialog.support;

import com.alsabex.api.model.account.BillHistoryModel;
import com.alsabex.api.model.account.PriceModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.PayOutstandingBillsDialog;
import com.alsabex.selfcare.v2.ecosystem.orderhistory.DiscoverOrderHistoryFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.dashboard2.TabsPagerAdapter;

public final class OrderHistoryTabListener implements TabLayoutMediator.TabConfigurationStrategy, io.reactivex.functions.Predicate<Object> {

    public final Object target;

    public OrderHistoryTabListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        DiscoverOrderHistoryFragment discoverOrderHistoryFragment = (DiscoverOrderHistoryFragment) this.target;
        // Position 0 gets the upcoming label and every other position gets the past label.
        tab.setText(position == 0 ? discoverOrderHistoryFragment.requireContext().getString(R.string.lbl_tab_upcoming) : discoverOrderHistoryFragment.requireContext().getString(R.string.lbl_tab_past));
    }

    @Override
    public final boolean test(Object obj) {
        BillHistoryModel billHistoryModel = (BillHistoryModel) obj;
        PriceModel amountPrice = billHistoryModel.getPrice();
        double settledValue = 0.0d;
        // A missing price or paid amount counts as 0. A price of 50 with 30 paid leaves 20, so the
        // bill passes; 50 with 50 paid fails, and so does no price with 10 paid.
        double value = amountPrice != null ? amountPrice.getValue() : 0.0d;
        PriceModel settledPrice = billHistoryModel.getPaid();
        if (settledPrice != null) {
            settledValue = settledPrice.getValue();
        }
        return value - settledValue > 0.0d;
    }
}
