package app.callbacks4;

import com.alsabex.selfcare.ui.bills.BillsViewModel;

import io.reactivex.functions.Action;

/**
 * Ends the loading state of the bills refresh on success, error or disposal.
 */
public final class DelegatingAction implements Action {
    public final Object target;
    public final int type;

    public DelegatingAction(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        ((BillsViewModel) target).getLoading().setValue(Boolean.FALSE);
    }
}
