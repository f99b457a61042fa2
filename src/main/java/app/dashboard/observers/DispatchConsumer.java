/*
 * Adapts one RxJava callback to one of thirteen screens or view models, chosen by caseId. Each
 * case casts target and the emitted value to its own types, then forwards the value. Forwarding
 * means posting or setting it on a LiveData-style field, calling showData or onError, navigating,
 * or handing an action to the hosting context. Several cases receive a Disposable and act at
 * subscribe time rather than on data.
 */
package app.dashboard.observers;

import android.content.Context;
import android.view.View;

import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.dashboard.telco.view.IntlDashboardFragment;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.alsabex.selfcare.ui.dialog.discount.model.DiscountAddonViewModel;
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ManualDiagnosisFragment;
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.OffersViewModel;
import com.alsabex.selfcare.v2.voicemailguide.view.VoicemailGuideFragment;
import com.alsabex.selfcare.v2.vouchers.viewmodel.VouchersViewModel;
import com.alsabex.selfcare.v2.shop.viewmodel.EntertainerViewModel;

import app.analytics2.IActionTypeController;
import ef.bills.BillHistoryViewModel;
import app.purchase.BuyEntertainerResponse;
import app.errors.ErrorViewModel;
import priveria.PriveRiaViewModel;
import app.viewmodel2.InsuranceSummaryViewModel;
import app.insurance.InsuranceHomeResponse;
import app.login.LoginViewModel;
import app.velrivel.PlanRenewalViewModel;
import map.FragmentNavigator;
import app.sim.model.NewOrderResponse;
import app.viewmodel.UiStateViewModel;

import java.time.Instant;

import java.util.List;

// Forwards a value to one of several screens or view models, selected by caseId.
public final class DispatchConsumer implements io.reactivex.functions.Consumer {
    /**
     * Cases 0 to 11 are listed explicitly, and any other value falls to the vouchers branch.
     * target must match the type the chosen case casts to, or accept throws ClassCastException.
     */
    public final /* synthetic */ int caseId;
    public final /* synthetic */ Object target;

    public /* synthetic */ DispatchConsumer(Object obj, int caseId) {
        this.caseId = caseId;
        this.target = obj;
    }

    @Override
    public final void accept(Object value) {
        switch (caseId) {
            case 0: {
                IntlDashboardFragment fragment = (IntlDashboardFragment) target;
                Action.Popup popup = (Action.Popup) value;
                int defaultIndex = IntlDashboardFragment.DEFAULT_INDEX;
                // When the security lock is enabled, the account dialog replaces the popup
                // entirely, and the popup's content is not shown.
                if (DialogLauncher.isSecurityLockEnabled()) {
                    DialogLauncher.showAccountDialog(fragment.getContext());
                } else {
                    fragment.showDialogWithDeeplink(popup, fragment, 123);
                }
            } break;
            case 1: {
                DiscountAddonViewModel discountAddonViewModel = (DiscountAddonViewModel) target;
                Throwable throwable = (Throwable) value;
                // The error itself is ignored; only a true flag is posted to loadFailed.
                discountAddonViewModel.loadFailed.postValue(Boolean.TRUE);
            } break;
            case 2: {
                BaseViewModel baseViewModel = (BillHistoryViewModel) target;
                List list = (List) value;
                // The list reaches the view model through BaseViewModel.showData, so
                // BillHistoryViewModel must be a BaseViewModel subclass.
                baseViewModel.showData(list);
            } break;
            case 3: {
                PlanRenewalViewModel planRenewalViewModel = (PlanRenewalViewModel) target;
                io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) value;
                // Runs on subscribe and sets header visibility to View.VISIBLE.
                planRenewalViewModel.getHeaderVisibility().set(Integer.valueOf(View.VISIBLE));
            } break;
            case 4: {
                PriveRiaViewModel priveRiaViewModel = (PriveRiaViewModel) target;
                NewOrderResponse newOrderResponse = (NewOrderResponse) value;
                UiStateViewModel.UiState.SuccessState<PriveRiaViewModel.PriveRiaResult.SubscriptionLoaded> successState = new UiStateViewModel.UiState.SuccessState<>(new PriveRiaViewModel.PriveRiaResult.SubscriptionLoaded(newOrderResponse));

                // The new order response is wrapped as SubscriptionLoaded and set as a success
                // state.
                priveRiaViewModel.mutableState.setValue(successState);
            } break;
            case 5: {
                BaseViewModel baseViewModel2 = (InsuranceSummaryViewModel) target;
                InsuranceHomeResponse insuranceHomeResponse = (InsuranceHomeResponse) value;
                baseViewModel2.showData(insuranceHomeResponse);
            } break;
            case 6: {
                LoginViewModel loginViewModel = (LoginViewModel) target;
                // Records the page load and stores the current time in epoch milliseconds under
                // registration_otp_received_on, both before deciding the next state. The emitted
                // value is not used.
                loginViewModel.instrumentation.trackPageLoaded("PickLoginFragment");
                loginViewModel.userPrefs.putLong2("registration_otp_received_on", Instant.now().toEpochMilli());
                // A logged-in user moves straight to the Completed state. Otherwise
                // onActionCompleted(null) continues the flow.
                if (loginViewModel.loginPrefs.isLoggedIn()) {
                    UiStateViewModel.UiState.SuccessState<LoginViewModel.LoginState.Completed> successState2 = new UiStateViewModel.UiState.SuccessState<>(LoginViewModel.LoginState.Completed.INSTANCE);
                    loginViewModel.mutableState.setValue(successState2);
                } else {
                    loginViewModel.onActionCompleted(null);
                }
            } break;
            case 7: {
                ManualDiagnosisFragment manualDiagnosisFragment = (ManualDiagnosisFragment) target;
                Integer num = (Integer) value;
                int defaultId = ManualDiagnosisFragment.DEFAULT_ID;
                FragmentNavigator hostCallbacks = manualDiagnosisFragment.getHostCallbacks();
                // Without host callbacks the page request is dropped silently.
                if (hostCallbacks != null) {
                    hostCallbacks.createPageFragment(num, true);
                }
            } break;
            case 8: {
                OffersViewModel offersViewModel = (OffersViewModel) target;
                List list2 = (List) value;
                // postValue hands the list to observers of offers without touching it.
                offersViewModel.offers.postValue(list2);
            } break;
            case 9: {
                EntertainerViewModel entertainerViewModel = (EntertainerViewModel) target;
                BuyEntertainerResponse buyEntertainerResponse = (BuyEntertainerResponse) value;
                entertainerViewModel.paymentResult.postValue(buyEntertainerResponse);
            } break;
            case 10: {
                BaseViewModel baseViewModel3 = (ErrorViewModel) target;
                Throwable error = (Throwable) value;
                // The error is routed to BaseViewModel.onError on the error view model.
                baseViewModel3.onError(error);
            } break;
            case 11: {
                VoicemailGuideFragment voicemailGuideFragment = (VoicemailGuideFragment) target;
                Action action = (Action) value;
                int defaultIndex = VoicemailGuideFragment.DEFAULT_INDEX;
                Context context = voicemailGuideFragment.getContext();
                // Only a context that implements IActionTypeController handles the action; otherwise it
                // is dropped.
                IActionTypeController actionHandler = context instanceof IActionTypeController ? (IActionTypeController) context : null;
                if (actionHandler != null) {
                    actionHandler.onAction(action, null);
                }
            } break;
            // Covers every caseId outside 0 to 11. It expects a VouchersViewModel target and a
            // Disposable value, so it runs at subscribe time.
            default: {
                VouchersViewModel vouchersViewModel = (VouchersViewModel) target;
                io.reactivex.disposables.Disposable disposable2 = (io.reactivex.disposables.Disposable) value;
                // Posts 0 to showEmptyError when the subscription starts.
                vouchersViewModel.showEmptyError.postValue(Integer.valueOf(0));
            }
        }
    }
}
