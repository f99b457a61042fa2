/*
 * Adapts one RxJava Consumer to many subscriptions. The constructor fixes a target object and an
 * integer kind, and accept switches on kind. Each branch casts the target to the view model or
 * fragment it expects and casts the emitted value to that stream's payload type. It then pushes
 * the value into the target's LiveData, Rx subjects, preferences or navigation listener. A kind
 * paired with the wrong target or payload throws ClassCastException when the first value arrives,
 * so whoever creates an instance must keep the two in step.
 */
package app.observers2;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.analytics2.IActionTypeController;
import app.model2.PostalAddress;
import checkout.CheckoutState;
import support2.RalreTorResponse;
import app.tellelin.TelleLinResponse;
import priveria.PriveRiaViewModel;
import java.time.Instant;
import map.FragmentNavigator;
import app.multisim.MultiSimViewModel;
import app.ralretor.RalreTorViewModel;
import app.passport.PassportListViewModel;
import app.parser.PopupResponse;
import app.promo3.OptInTreasure;
import app.quilt.viewmodel.QuiltViewModel;
import quilt2.QuiltDataSource;
import app.shop.DashboardViewModel;
import app.sim.model.ExistingChildResponse;
import app.content.mapping.SupportViewModel;
import app.subscription2.SubscriptionViewModel;
import app.viewmodel.UiStateViewModel;

import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel;
import com.alsabex.selfcare.ui.referrals.ReferralsViewModel;
import com.alsabex.selfcare.v2.faq.view.ArticleHtmlFragment;
import com.alsabex.selfcare.v2.faq.view.SectionsFragment;
import com.alsabex.selfcare.v2.login.emailverif.EmailVerificationViewModel;
import com.alsabex.selfcare.v2.nps.network.SurveyState;
import com.alsabex.selfcare.v2.nps.view.fragment.NpsLeaveSurveyDialog;
import com.alsabex.selfcare.v2.settings.view.IntlSettingsFragment;
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.TelcoShopViewModel;
import com.alsabex.selfcare.v2.sphere.service.model.User;
import com.alsabex.selfcare.v2.vouchers.viewmodel.VouchersViewModel;

/**
 * Shared consumer for several subscriptions; {@code kind} selects which target handles the value.
 */
public final class ActionResultConsumer implements io.reactivex.functions.Consumer {
    /**
     * The object that receives the value; its runtime class must match what the branch selected by
     * kind casts it to.
     */
    public final Object target;
    /**
     * Selects the branch in accept; values 0 to 15 have their own case, and every other value,
     * negative ones included, uses the vouchers default branch.
     */
    public final int kind;

    public ActionResultConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Branches that call setValue must run on the main thread, as LiveData requires; branches
        // that use postValue can be called from any thread.
        switch (kind) {
            case 0: {
                TelleLinViewModel viewModel = (TelleLinViewModel) target;
                TelleLinResponse telleLinResponse = (TelleLinResponse) value;
                // The loading flag is set to View.GONE before the plan is published,
                // so observers see loading hidden by the time the plan arrives.
                viewModel.loadingState.setValue(View.GONE);
                viewModel.planState.setValue(telleLinResponse);
                return;
            }
            case 1: {
                ReferralsViewModel viewModel = (ReferralsViewModel) target;
                io.reactivex.disposables.Disposable it = (io.reactivex.disposables.Disposable) value;
                // The value is the subscription's Disposable, so this runs at subscribe time and
                // raises the error flag before any result arrives; ViewResultConsumer kind 4
                // lowers it again when a response is delivered.
                viewModel.getErrorMessage().setValue(Boolean.TRUE);
                return;
            }
            case 2: {
                BaseViewModel viewModel = (SubscriptionViewModel) target;
                Throwable throwable = (Throwable) value;
                // A failure is wrapped in the Failure state and handed to showData, the same entry
                // point that ViewResultConsumer kind 6 uses for the Success state.
                viewModel.showData(new SubscriptionViewModel.State.Failure(throwable));
                return;
            }
            case 3: {
                UiStateViewModel viewModel = (PriveRiaViewModel) target;
                ExistingChildResponse response = (ExistingChildResponse) value;
                PriveRiaViewModel.PriveRiaResult.DetailsLoaded detailsLoaded = new PriveRiaViewModel.PriveRiaResult.DetailsLoaded(response);
                // The child response is wrapped twice, first as a DetailsLoaded result and then in
                // a SuccessState, which is what observers of mutableState receive.
                viewModel.mutableState.setValue(new UiStateViewModel.UiState.SuccessState<>(detailsLoaded));
                return;
            }
            case 4: {
                ArticleHtmlFragment fragment = (ArticleHtmlFragment) target;
                Boolean isError = (Boolean) value;
                ArticleHtmlFragment.onErrorStateChanged(fragment, isError);
                return;
            }
            case 5: {
                SectionsFragment fragment = (SectionsFragment) target;
                Integer it = (Integer) value;
                int i = SectionsFragment.DEFAULT_CODE;
                FragmentNavigator navigator = fragment.listener;
                // With no listener attached, the emitted number is dropped and no page fragment is
                // created.
                if (navigator != null) {
                    navigator.createPageFragment(it, false);
                    return;
                }
                return;
            }
            case 6: {
                SupportViewModel viewModel = (SupportViewModel) target;
                Throwable throwable = (Throwable) value;
                // The failure is not shown to the user; it triggers a reload by emitting true on
                // refreshSubject.
                viewModel.refreshSubject.onNext(Boolean.TRUE);
                return;
            }
            case 7: {
                UiStateViewModel viewModel = (QuiltViewModel) target;
                QuiltDataSource.QuiltResult result = (QuiltDataSource.QuiltResult) value;
                // Only the Success variant carries a response; any other result becomes an
                // ErrorState whose Throwable message is that result's toString text.
                if (result instanceof QuiltDataSource.QuiltResult.Success) {
                    viewModel.mutableState.setValue(new UiStateViewModel.UiState.SuccessState<>(new QuiltViewModel.Result2.Success(((QuiltDataSource.QuiltResult.Success) result).response)));
                } else {
                    viewModel.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(new Throwable(result.toString())));
                }
                return;
            }
            case 8: {
                EmailVerificationViewModel viewModel = (EmailVerificationViewModel) target;
                Throwable it = (Throwable) value;
                // Progress is hidden and both buttons are re-enabled before the Error state is
                // published, so observers reacting to the error find the controls ready for
                // another attempt.
                viewModel.isProgressVisible.setValue(Boolean.FALSE);
                viewModel.isSubmitEnabled.setValue(Boolean.TRUE);
                viewModel.isResendEnabled.setValue(Boolean.TRUE);
                MutableLiveData<EmailVerificationViewModel.UiState> uiState = viewModel.uiState;
                uiState.setValue(new EmailVerificationViewModel.UiState.Error(it));
                return;
            }
            case 9: {
                MultiSimViewModel viewModel = (MultiSimViewModel) target;
                CheckoutState checkoutState = (CheckoutState) value;
                PostalAddress address = null;
                User user;
                PostalAddress userAddress;
                // Each link of the state, user and address chain is null-checked, so a missing
                // link yields null instead of throwing.
                String addressLine1 = (checkoutState == null || (user = checkoutState.getUser()) == null || (userAddress = user.getAddress()) == null) ? null : userAddress.getAddressLine1();
                // Without a first address line, the second one takes its place
                if (addressLine1 == null) {
                    User addressUser;
                    PostalAddress address2 = (checkoutState == null || (addressUser = checkoutState.getUser()) == null) ? null : addressUser.getAddress();
                    if (address2 != null) {
                        User lineUser;
                        PostalAddress lineAddress;
                        String addressLine2 = (checkoutState == null || (lineUser = checkoutState.getUser()) == null || (lineAddress = lineUser.getAddress()) == null) ? null : lineAddress.getAddressLine2();
                        // Example: with line1 null and line2 "Flat 4" on the same address object,
                        // line1 becomes "Flat 4"; if line2 is also null, line1 is simply set to
                        // null.
                        address2.setAddressLine1(addressLine2);
                    }
                }
                User clearedUser;
                // After the move the second line is cleared, so the same text never shows in both
                // lines; this runs only when the first line was empty.
                PostalAddress clearedAddress = (checkoutState == null || (clearedUser = checkoutState.getUser()) == null) ? null : clearedUser.getAddress();
                // When line1 was present, for example "12 Main St", neither the move nor the
                // clearing runs and the address is left unchanged.
                if (addressLine1 == null && clearedAddress != null) {
                    clearedAddress.clearAddressLine2(null);
                }
                viewModel.setSims(checkoutState.getDeliverySlots());
                viewModel.setMsisdn(checkoutState.getMsisdn());
                User profileUser = checkoutState.getUser();
                // address is never assigned after its null initialiser, so profile becomes null
                // when the state has no user.
                viewModel.profile = profileUser != null ? profileUser.getAddress() : address;
                MultiSimViewModel.MultiSimResult.ResultError resultError = new MultiSimViewModel.MultiSimResult.ResultError(checkoutState);
                // Observers receive the checkout state inside a SuccessState that wraps a
                // ResultError result.
                viewModel.mutableState.setValue(new UiStateViewModel.UiState.SuccessState<>(resultError));
                return;
            }
            case 10: {
                NpsLeaveSurveyDialog dialog = (NpsLeaveSurveyDialog) target;
                Boolean flag = (Boolean) value;
                int i = NpsLeaveSurveyDialog.DEFAULT_FLAG;
                // Only a non-null true value acts: the QUIT state is saved through the dialog's
                // view model before the dialog is dismissed, while false or null leaves the dialog
                // open.
                if (flag != null) {
                    boolean booleanValue = flag.booleanValue();
                    if (booleanValue) {
                        dialog.getViewModel().saveSurveyState(SurveyState.QUIT.getState());
                        dialog.dismiss();
                        return;
                    }
                    return;
                }
                return;
            }
            case 11: {
                RalreTorViewModel viewModel = (RalreTorViewModel) target;
                RalreTorResponse.DataUsage dataUsage = (RalreTorResponse.DataUsage) value;
                // The usage data is stored before the state changes, so an observer reacting to
                // ConnectedConnectivity can already read pendingStatus.
                viewModel.pendingStatus = dataUsage;
                viewModel.getConnectivityState().setValue(RalreTorViewModel.ConnectivityState.ConnectedConnectivity.INSTANCE);
                return;
            }
            case 12: {
                IntlSettingsFragment fragment = (IntlSettingsFragment) target;
                Action action = (Action) value;
                int i = IntlSettingsFragment.DEFAULT_INDEX;
                // Each action gets a fresh Bundle whose IS_FROM_SETTINGS flag tells the handler
                // where the action came from; without a dialogListener the action is dropped.
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_FROM_SETTINGS", true);
                IActionTypeController actionHandler = fragment.dialogListener;
                if (actionHandler != null) {
                    actionHandler.onAction(action, bundle);
                    return;
                }
                return;
            }
            case 13: {
                TelcoShopViewModel viewModel = (TelcoShopViewModel) target;
                PopupResponse popupResponse = (PopupResponse) value;
                // Status 0 shows the popup; any other status emits true on stopSubject instead.
                if (popupResponse.status == 0) {
                    // getLong returns the default 0 when the key is absent, so the timestamp is
                    // written only on the first status-0 response and later ones leave it
                    // unchanged.
                    if (viewModel.userPreferences.getPreferences().getLong("roam_boost_last_purchase_date", 0L) == 0) {
                        long millis = Instant.now().toEpochMilli();
                        viewModel.userPreferences.putLong2("roam_boost_last_purchase_date", millis);
                    }
                    viewModel.getPopupSubject().onNext(popupResponse.popup);
                    return;
                }
                viewModel.stopSubject.onNext(Boolean.TRUE);
                return;
            }
            case 14: {
                DashboardViewModel viewModel = (DashboardViewModel) target;
                OptInTreasure optInTreasure = (OptInTreasure) value;
                // postValue hands the value to the main thread, so this branch works from a
                // background scheduler; a second post made before delivery replaces the first.
                viewModel.optInTreasure.postValue(optInTreasure);
                return;
            }
            case 15: {
                BaseViewModel viewModel = (PassportListViewModel) target;
                Throwable throwable = (Throwable) value;
                // The error goes to the base view model's shared onError handler.
                viewModel.onError(throwable);
                return;
            }
            default: {
                // The value is the Disposable delivered at subscribe time; ViewResultConsumer's
                // default branch hides the same progress once the vouchers arrive.
                VouchersViewModel viewModel = (VouchersViewModel) target;
                io.reactivex.disposables.Disposable it = (io.reactivex.disposables.Disposable) value;
                // View.VISIBLE shows the view as soon as the subscription starts.
                viewModel.getProgressVisibility().postValue(View.VISIBLE);
                return;
            }
        }
    }
}
