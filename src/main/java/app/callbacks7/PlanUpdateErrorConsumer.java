/*
 * Handles a failed plan-addon update. It turns the throwable into a GeneralServiceException with
 * the app context and emits it, wrapped in a DashboardApiError, on apiErrorEvents. It then logs
 * the status's failure impression when both the status and that entry exist.
 */
package app.callbacks7;

import com.alsabex.api.model.settings.PlanSettingAddon;
import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.instrumentation.clevertap.ClevertapUtils;

import service.errors.ServiceErrorMapper;
import contextholder.ContextHolder;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public final class PlanUpdateErrorConsumer implements Consumer {
    public final DashboardViewModel viewModel;
    public final PlanSettingAddon.UpdateStatus status;

    public PlanUpdateErrorConsumer(DashboardViewModel viewModel, PlanSettingAddon.UpdateStatus status) {
        this.viewModel = viewModel;
        this.status = status;
    }

    @Override
    public final void accept(Object p1) {
        DashboardViewModel viewModel = this.viewModel;
        PlanSettingAddon.UpdateStatus status = this.status;
        Throwable error = (Throwable) p1;
        PublishSubject<DashboardViewModel.DashboardApiError> errors = viewModel.apiErrorEvents;
        GeneralServiceException exception = ServiceErrorMapper.toServiceException(error, ContextHolder.getContext());
        // The error goes out even when status is null; only the impression below needs a status.
        errors.onNext(new DashboardViewModel.DashboardApiError(exception));
        if (status != null) {
            PlanSettingAddon.PurchaseSuccessFailure failure = status.getPurchaseFailure();
            if (failure != null) {
                ClevertapUtils.trackImpression(failure);
            }
        }
    }
}
