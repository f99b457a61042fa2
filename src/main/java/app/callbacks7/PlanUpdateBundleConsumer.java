/*
 * Handles the response to a plan-addon update that carries a Bundle. It reads the success flag and
 * picks the success or failure entry from the update status. It posts that entry's popup, paired
 * with the bundle, to addonTagPopup, then records the entry as an analytics impression. The pair
 * is posted in both branches, with a null popup when no entry exists, so observers get the bundle
 * either way.
 */
package app.callbacks7;

import android.os.Bundle;

import com.alsabex.api.model.common.Action;
import com.alsabex.api.model.settings.PlanSettingAddon;
import com.alsabex.instrumentation.clevertap.ClevertapUtils;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import kotlin.Pair;

import settings.SettingsAddonResponse;

public final class PlanUpdateBundleConsumer implements Consumer {
    public final PlanSettingAddon.UpdateStatus status;
    public final DashboardViewModel viewModel;
    public final Bundle bundle;

    public PlanUpdateBundleConsumer(PlanSettingAddon.UpdateStatus status, DashboardViewModel viewModel, Bundle bundle) {
        this.status = status;
        this.viewModel = viewModel;
        this.bundle = bundle;
    }

    @Override
    public final void accept(Object p1) {
        PlanSettingAddon.UpdateStatus status = this.status;
        DashboardViewModel viewModel = this.viewModel;
        Bundle bundle = this.bundle;
        SettingsAddonResponse response = (SettingsAddonResponse) p1;
        // Objects.equals treats a null flag as failure, so only an explicit true takes the success
        // branch.
        boolean success = Objects.equals(response.getSuccess(), Boolean.TRUE);
        // Never reassigned; it serves as the null fallback popup when the status or its chosen
        // entry is missing.
        Action.Popup popup = null;
        if (success) {
            PlanSettingAddon.PurchaseSuccessFailure result;
            if (status != null) {
                result = status.getPurchaseSuccess();
            } else {
                result = null;
            }
            viewModel.addonTagPopup.postValue(new Pair<>(result != null ? result.getPopup() : popup, bundle));
            if (status != null) {
                // The entry is read again from the status rather than reused from result; both
                // reads come from the same object.
                PlanSettingAddon.PurchaseSuccessFailure event = status.getPurchaseSuccess();
                if (event != null) {
                    ClevertapUtils.INSTANCE.trackImpression(event);
                }
            }
        } else {
            PlanSettingAddon.PurchaseSuccessFailure result;
            if (status != null) {
                result = status.getPurchaseFailure();
            } else {
                result = null;
            }
            // A null status posts a pair of a null popup and the bundle, and no impression is
            // tracked.
            viewModel.addonTagPopup.postValue(new Pair<>(result != null ? result.getPopup() : popup, bundle));
            if (status != null) {
                PlanSettingAddon.PurchaseSuccessFailure event = status.getPurchaseFailure();
                if (event != null) {
                    ClevertapUtils.INSTANCE.trackImpression(event);
                }
            }
        }
    }
}
