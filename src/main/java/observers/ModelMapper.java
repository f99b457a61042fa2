package observers;

import com.alsabex.selfcare.sweetner.circlesinfinite.viewmodel.CirclesInfiniteViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Subscribe hook of a view-model request; kind picks the view model. Kind 1: the Circles Infinite
 * bill upload has started, so its screen shows loading (SubscriptionBillFragment observes
 * isLoading).
 */
public final class ModelMapper implements Consumer<Disposable> {
    public final Object target;
    public final int kind;

    public ModelMapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Disposable disposable) {
        CirclesInfiniteViewModel viewModel = (CirclesInfiniteViewModel) target;
        viewModel.isLoading().setValue(Boolean.TRUE);
    }
}
