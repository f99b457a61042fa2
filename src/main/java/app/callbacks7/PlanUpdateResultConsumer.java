/*
 * Handles a GenericResponse from a plan update that carries no bundle. It hides the loading
 * indicator and posts the popup of the matching success or failure entry to mobileTagPopup. It
 * then tracks that entry as an impression.
 */
package app.callbacks7;

import com.alsabex.api.model.common.Action;
import com.alsabex.api.model.settings.PlanSettingAddon;
import com.alsabex.instrumentation.clevertap.ClevertapUtils;

import io.reactivex.functions.Consumer;

import settings.GenericResponse;

public final class PlanUpdateResultConsumer implements Consumer {
    public final PlanSettingAddon.UpdateStatus status;
    public final DashboardViewModel viewModel;

    public PlanUpdateResultConsumer(PlanSettingAddon.UpdateStatus status, DashboardViewModel viewModel) {
        this.status = status;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object p1) {
        PlanSettingAddon.UpdateStatus status = this.status;
        DashboardViewModel viewModel = this.viewModel;
        GenericResponse response = (GenericResponse) p1;
        // Stored as a primitive boolean, and any false value takes the failure branch.
        boolean success = response.getSuccessful();
        Action.Popup popup = null;
        if (success) {
            PlanSettingAddon.PurchaseSuccessFailure result;
            if (status != null) {
                result = status.getPurchaseSuccess();
            } else {
                result = null;
            }
            // Both branches hide the loading indicator before they post the popup, so it is hidden
            // whatever the outcome.
            viewModel.hideLoading();
            // Posts null when the status or its success entry is absent, so observers of
            // mobileTagPopup must accept a null popup.
            viewModel.mobileTagPopup.postValue(result != null ? result.getPopup() : popup);
            if (status != null) {
                PlanSettingAddon.PurchaseSuccessFailure event = status.getPurchaseSuccess();
                if (event != null) {
                    ClevertapUtils.trackImpression(event);
                }
            }
        } else {
            viewModel.hideLoading();
            PlanSettingAddon.PurchaseSuccessFailure result;
            if (status != null) {
                result = status.getPurchaseFailure();
            } else {
                result = null;
            }
            // Same fallback as in the success branch: a missing failure entry posts null.
            viewModel.mobileTagPopup.postValue(result != null ? result.getPopup() : popup);
            if (status != null) {
                PlanSettingAddon.PurchaseSuccessFailure event = status.getPurchaseFailure();
                if (event != null) {
                    ClevertapUtils.trackImpression(event);
                }
            }
        }
    }
}
