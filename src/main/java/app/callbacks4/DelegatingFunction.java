package app.callbacks4;

import com.alsabex.selfcare.ui.bills.BillsViewModel;

import io.reactivex.functions.Function;

/**
 * After the bills request, fetches and stores the latest bills summary through the view model.
 */
public final class DelegatingFunction implements Function {
    public final Object target;
    public final int type;

    public DelegatingFunction(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final Object apply(Object response) {
        return ((BillsViewModel) target).createBillsObservable();
    }
}
