/*
 * Rx predicate that keeps only bills whose price amount is greater than their paid amount, with
 * both values converted by the view model held as the target.
 */
package app.dashboard.cards3;

import ef.bills.BillHistoryViewModel;

import com.alsabex.api.model.account.BillHistoryModel;

import io.reactivex.functions.Predicate;

public final class OverdueBillFilter implements Predicate, banner.BannerListener {
    public final Object target;

    public OverdueBillFilter(Object target) {
        this.target = target;
    }

    @Override
    public boolean test(Object item) {
        BillHistoryViewModel billHistoryViewModel = (BillHistoryViewModel) this.target;
        BillHistoryModel billHistoryModel = (BillHistoryModel) item;
        // Price 30 and paid 10 give 20, so the bill passes; a fully paid bill gives 0 and is
        // dropped.
        return billHistoryViewModel.getAmount(billHistoryModel.getPrice()) - billHistoryViewModel.getAmount(billHistoryModel.getPaid()) > 0.0d;
    }
}
