/*
 * Reacts to one RxJava emission in one of two ways fixed by caseId. Case 0 handles a dashboard
 * load error: it shows the fragment's generic error dialog when its activity is alive, logs the
 * stack trace and passes a ThrowableFailure to the callback. Any other caseId takes a promo code
 * check response, posts the code and the response's subscription to the promo result, and sets a
 * success state carrying the response and its message.
 */
package app.dashboard.observers;

import com.alsabex.selfcare.dashboard.telco.view.IntlDashboardFragment;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;

import kotlin.jvm.functions.Function1;
import app.promo.PromoCodeViewModel;
import promocode.CheckPromoCodeResponse;
import app.chat.ThrowableFailure;
import app.viewmodel.UiStateViewModel;

import kotlin.Triple;

// Handles either a dashboard load error or a promo code check result, selected by caseId.
public final class DashboardResultConsumer implements io.reactivex.functions.Consumer {
    /**
     * 0 selects the error branch. Every other value treats owner as a PromoCodeViewModel and extra
     * as the checked code string.
     */
    public final /* synthetic */ int caseId;
    public final /* synthetic */ Object owner;
    public final /* synthetic */ Object extra;

    public /* synthetic */ DashboardResultConsumer(Object owner, Object extra, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void accept(Object value) {
        switch (caseId) {
            case 0: {
                IntlDashboardFragment fragment = (IntlDashboardFragment) owner;
                Function1 callback = (Function1) extra;
                Throwable throwable = (Throwable) value;
                int defaultIndex = IntlDashboardFragment.DEFAULT_INDEX;
                if (fragment.isActivityAlive()) {
                    DialogLauncher.showErrorDialog(fragment.getActivity(), fragment.unknownErrorMessage);
                }
                throwable.printStackTrace();
                // The callback gets the failure even when the dialog was skipped because the
                // activity is gone.
                callback.invoke(new ThrowableFailure(throwable));
            } break;
            default: {
                PromoCodeViewModel viewModel = (PromoCodeViewModel) owner;
                String promoCode = (String) extra;
                CheckPromoCodeResponse response = (CheckPromoCodeResponse) value;
                // The Triple bundles a true flag, the code that was checked and the subscription
                // from the response.
                viewModel.getPromoResult().postValue(new Triple(true, promoCode, response.getSubscription()));
                UiStateViewModel.UiState.SuccessState<PromoCodeViewModel.PromoResult.PromoState> successState = new UiStateViewModel.UiState.SuccessState<>(new PromoCodeViewModel.PromoResult.PromoState(response, true, response.getMessage(), null));

                viewModel.mutableState.setValue(successState);
            }
        }
    }
}
