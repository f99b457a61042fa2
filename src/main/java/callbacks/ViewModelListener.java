package callbacks;

import com.alsabex.selfcare.ui.bills.BillsViewModel;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

/**
 * Error hook of the bills refresh: posts a failed result with the error, as the other bills
 * requests do.
 */
public final class ViewModelListener implements Consumer {
    public final Object target;
    public final int type;

    public ViewModelListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void accept(Object error) {
        ((BillsViewModel) target).getResultEvent().setValue(new Pair<>(false, (Throwable) error));
    }
}
