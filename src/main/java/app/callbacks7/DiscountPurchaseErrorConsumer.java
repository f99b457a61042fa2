/*
 * Handles a failed discount purchase. It turns the throwable into a GeneralServiceException using
 * the app context and emits it, wrapped in a DashboardApiError, on the view model's apiErrorEvents
 * subject. It then logs the product's failure impression when both the product and that entry are
 * present.
 */
package app.callbacks7;

import com.alsabex.api.model.shop.DiscountAddon;
import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.instrumentation.clevertap.ClevertapUtils;

import service.errors.ServiceErrorMapper;
import contextholder.ContextHolder;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public final class DiscountPurchaseErrorConsumer implements Consumer {
    public final DashboardViewModel viewModel;
    public final DiscountAddon.ProductPurchaseStatus product;

    public DiscountPurchaseErrorConsumer(DashboardViewModel viewModel, DiscountAddon.ProductPurchaseStatus product) {
        this.viewModel = viewModel;
        this.product = product;
    }

    @Override
    public final void accept(Object p1) {
        DashboardViewModel viewModel = this.viewModel;
        DiscountAddon.ProductPurchaseStatus product = this.product;
        Throwable error = (Throwable) p1;
        PublishSubject<DashboardViewModel.DashboardApiError> errors = viewModel.apiErrorEvents;
        GeneralServiceException exception = ServiceErrorMapper.toServiceException(error, ContextHolder.getContext());
        // The error is emitted whether or not a product was given; only the analytics step that
        // follows depends on it.
        errors.onNext(new DashboardViewModel.DashboardApiError(exception));
        if (product != null) {
            DiscountAddon.PurchaseFailure failure = product.getPurchaseFailure();
            if (failure != null) {
                ClevertapUtils.trackImpression(failure);
            }
        }
    }
}
