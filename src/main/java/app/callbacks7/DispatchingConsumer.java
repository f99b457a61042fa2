/*
 * Bundles three RxJava callbacks behind one Consumer selected by kind. Kind 0 publishes a
 * dashboard API error, kind 1 reports a bonus-screen failure, and any other kind turns a settings
 * add-on response into a UI state. The constructor captures two objects whose types depend on
 * kind, and accept casts them together with the emitted value.
 */
package app.callbacks7;

import android.content.Context;

import app.viewmodel.UiStateViewModel;

import com.alsabex.api.model.common.ActionStatusHolder;
import com.alsabex.api.model.common.ActionSuccessFailure;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.alsabex.selfcare.ui.fragment.BonusFragmentKt;

import io.reactivex.functions.Consumer;



import settings.SettingsAddonResponse;

import settingsaction.SettingsActionViewModel;

public final class DispatchingConsumer implements Consumer {

    // Selects which callback body accept runs.
    public final int kind;
    /**
     * A DashboardViewModel for 0, a java.util.function.Consumer callback for 1, and otherwise the
     * ActionStatusHolder, which may be null.
     */
    public final Object owner;
    /**
     * A Context for 0, the BonusFragmentKt for 1, and otherwise the SettingsActionViewModel whose
     * state is set.
     */
    public final Object payload;

    public DispatchingConsumer(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                // DashboardViewModel
                DashboardViewModel viewModel = (DashboardViewModel) owner;
                Context context = (Context) payload;
                Throwable throwable = (Throwable) value;
                viewModel.apiErrorEvents.onNext(viewModel.toDashboardApiError(throwable, context));

                break;
            }
            case 1: {
                // BonusFragmentKt
                java.util.function.Consumer callback = (java.util.function.Consumer) owner;
                BonusFragmentKt fragment = (BonusFragmentKt) payload;
                Throwable throwable = (Throwable) value;
                // The callback receives null first, and then the generic error dialog is shown.
                callback.accept(null);
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the error arrives.
                DialogLauncher.showErrorDialog(fragment.requireContext(), fragment.getString(R.string.dialog_error_message_unknown));

                break;
            }
            default: {
                // SettingsActionViewModel
                ActionStatusHolder statusHolder = (ActionStatusHolder) owner;
                SettingsActionViewModel viewModel = (SettingsActionViewModel) payload;
                SettingsAddonResponse response = (SettingsAddonResponse) value;
                // Only an explicit TRUE counts as success; a null or false flag takes the failure
                // branch.
                if (Boolean.TRUE.equals(response.getSuccess())) {
                    if (statusHolder != null) {
                        ActionSuccessFailure failure = statusHolder.getActionSuccess();
                        if (failure != null) {
                            // Both branches wrap an action in Result.Success. They differ only in
                            // whether the holder's success or failure entry supplies it. A null
                            // holder or a missing entry sets no state.
                            SettingsActionViewModel.Result.Success actionPayload = new SettingsActionViewModel.Result.Success(failure.getAction());
                            // LiveData.setValue must run on the main thread, so this response has
                            // to be observed there.
                            viewModel.mutableState.setValue(new UiStateViewModel.UiState.SuccessState<>(actionPayload));
                        }
                    }
                } else {
                    if (statusHolder != null) {
                        ActionSuccessFailure failure = statusHolder.getActionFailure();
                        if (failure != null) {
                            SettingsActionViewModel.Result.Success actionPayload = new SettingsActionViewModel.Result.Success(failure.getAction());
                            viewModel.mutableState.setValue(new UiStateViewModel.UiState.SuccessState<>(actionPayload));
                        }
                    }
                }

                break;
            }
        }
    }
}
