package callbacks;

import com.alsabex.selfcare.ui.bills.BillsViewModel;

import io.reactivex.functions.Consumer;

/**
 * Subscription hook of the bills refresh: shows the loading state as soon as the request starts.
 * The type is kept from the call site; the bills model is the only target.
 */
public final class ViewModelConsumer implements Consumer {
    public final Object target;
    public final int type;

    public ViewModelConsumer(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void accept(Object disposable) {
        ((BillsViewModel) target).showLoading();
    }
}
