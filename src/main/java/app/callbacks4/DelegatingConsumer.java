package app.callbacks4;

import com.alsabex.selfcare.ui.bills.BillsViewModel;

import io.reactivex.functions.Consumer;

/**
 * Once the refreshed summary is stored, reloads the bills list from it.
 */
public final class DelegatingConsumer implements Consumer {
    public final Object target;
    public final int type;

    public DelegatingConsumer(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void accept(Object value) {
        ((BillsViewModel) target).loadBills();
    }
}
