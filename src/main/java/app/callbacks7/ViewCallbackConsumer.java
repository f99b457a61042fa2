/*
 * Gathers 24 small RxJava callbacks for many screens behind one Consumer selected by kind. Each
 * case casts the single captured owner and the emitted value, then updates LiveData, pushes to a
 * subject, shows a dialog or logs. Cases 0 to 22 each expect one owner type, and any other kind
 * runs the voucher error branch. Most branches react to errors; some react to loaded data, to
 * emitted flags or actions, or to a subscription's Disposable.
 */
package app.callbacks7;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.analytics2.IActionTypeController;
import app.content.mapping.SupportViewModel;
import app.error.Error;
import app.observers2.TelleLinViewModel;
import app.passport.PassportListViewModel;
import app.quilt.viewmodel.QuiltViewModel;
import app.popups.UnlimitedDataRollOverViewModel;
import app.telco.UserProfile;
import app.viewmodel.UiStateViewModel;

import com.alsabex.api.model.common.Action;
import com.alsabex.modules.login.api.model.login.Token;
import com.alsabex.selfcare.help.HelpViewModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceProductFragment;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.alsabex.selfcare.ui.dialog.discount.model.DiscountAddonViewModel;
import com.alsabex.selfcare.ui.referrals.ReferralsViewModel;
import com.alsabex.selfcare.v2._5g.view._5gDashboardFragment;
import com.alsabex.selfcare.v2.faq.view.ArticleHtmlFragment;
import com.alsabex.selfcare.v2.faq.view.SectionsFragment;
import com.alsabex.selfcare.v2.insurancev2.InsuranceV2Fragment;
import com.alsabex.selfcare.v2.login.emailverif.EmailVerificationViewModel;
import com.alsabex.selfcare.v2.nps.view.fragment.NpsLeaveSurveyDialog;
import com.alsabex.selfcare.v2.ralnenor.view.productdescription.RalneNorOrderViewModel;
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel;
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.TelcoShopViewModel;
import com.alsabex.selfcare.v2.sphere.service.model.Passport;
import com.alsabex.selfcare.v2.vouchers.viewmodel.VouchersViewModel;

import content.HelpArticle;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;

import org.json.JSONObject;

import pinreset.SpherePinResetViewModel;

import app.subscription2.SubscriptionViewModel;

import planupgrade.PlanUpgradeResult;

import retrofit2.HttpException;
import retrofit2.Response;

import support.zendesk.ZendeskViewModel;

import priveria.PriveRiaViewModel;

import timber.log.Timber;

import ef.bills.BillHistoryViewModel;

public final class ViewCallbackConsumer implements Consumer {

    // Selects which callback body accept runs.
    public final int kind;
    /**
     * The screen object the chosen case acts on, for example a ZendeskViewModel for 2 or a
     * PublishSubject for 18. Its type must match kind, or accept throws ClassCastException.
     */
    public final Object owner;

    public ViewCallbackConsumer(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                // DashboardDataViewModel
                DashboardDataViewModel viewModel = (DashboardDataViewModel) owner;
                UserProfile profile = (UserProfile) value;
                // With no pricing repository, the profile's user type is not applied.
                if (viewModel.pricingRepository != null)
                    viewModel.pricingRepository.setUserType(profile.getUserType());

                break;
            }
            case 1: {
                // TelleLinViewModel
                TelleLinViewModel viewModel = (TelleLinViewModel) owner;
                Disposable disposable = (Disposable) value;
                // This case receives the subscription's Disposable, so the loading view becomes
                // visible as soon as the work is subscribed.
                viewModel.loadingState.setValue(View.VISIBLE);

                break;
            }
            case 2: {
                // ZendeskViewModel
                ZendeskViewModel viewModel = (ZendeskViewModel) owner;
                Throwable throwable = (Throwable) value;
                // On error, the loading flag is cleared.
                viewModel.isLoadingLiveData().setValue(false);
                throwable.printStackTrace();

                break;
            }
            case 3: {
                // HelpViewModel
                HelpViewModel viewModel = (HelpViewModel) owner;
                Throwable throwable = (Throwable) value;
                // postValue lets the progress view be hidden from a background thread.
                viewModel.progressVisibility.postValue(View.GONE);

                break;
            }
            case 4: {
                // InsuranceProductFragment
                InsuranceProductFragment fragment = (InsuranceProductFragment) owner;
                Throwable throwable = (Throwable) value;
                View contentView = fragment.getView();
                // The content view is hidden and the action button disabled, each only if present,
                // before the generic error dialog opens with the app context.
                if (contentView != null) contentView.setVisibility(View.GONE);
                TextView submitButton = fragment.getActionButton();
                if (submitButton != null) submitButton.setEnabled(false);
                DialogLauncher.showErrorDialog(fragment.getAppContext(), fragment.getString(R.string.dialog_error_message_unknown));

                break;
            }
            case 5: {
                // DiscountAddonViewModel
                DiscountAddonViewModel viewModel = (DiscountAddonViewModel) owner;
                Throwable throwable = (Throwable) value;
                viewModel.getLoadingState().postValue(true);

                break;
            }
            case 6: {
                // BillHistoryViewModel
                BillHistoryViewModel viewModel = (BillHistoryViewModel) owner;
                Throwable throwable = (Throwable) value;
                viewModel.errorSubject.onNext(throwable);

                break;
            }
            case 7: {
                // ReferralsViewModel
                ReferralsViewModel viewModel = (ReferralsViewModel) owner;
                Throwable throwable = (Throwable) value;
                // The message and dialog context come from the Application, so no fragment or
                // activity is needed.
                String message = viewModel.getApplication().getString(R.string.dialog_error_message_unknown);
                DialogLauncher.showErrorDialog(viewModel.getApplication(), message);

                break;
            }
            case 8: {
                // _5gDashboardFragment
                _5gDashboardFragment fragment = (_5gDashboardFragment) owner;
                Action action = (Action) value;
                // The bundle is built before the context check, even when no controller ends up
                // receiving it.
                Bundle bundle = new Bundle();
                bundle.putString("tag", "_5gDashboardFragment");
                Context context = fragment.getContext();
                // The action is dispatched only when the fragment's context implements
                // IActionTypeController. Otherwise it is silently dropped. The bundle tags the source
                // fragment.
                IActionTypeController instance = context instanceof IActionTypeController ? (IActionTypeController) context : null;
                if (instance != null) instance.onAction(action, bundle);

                break;
            }
            case 9: {
                // SubscriptionViewModel
                SubscriptionViewModel viewModel = (SubscriptionViewModel) owner;
                PlanUpgradeResult result = (PlanUpgradeResult) value;
                // The upgrade result is wrapped in a Success state before it reaches showData.
                viewModel.showData(new SubscriptionViewModel.State.Success(result));

                break;
            }
            case 10: {
                // PriveRiaViewModel
                PriveRiaViewModel viewModel = (PriveRiaViewModel) owner;
                Throwable throwable = (Throwable) value;
                // The throwable is stored in an ErrorState through setValue, which must run on the
                // main thread.
                viewModel.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(throwable));

                break;
            }
            case 11: {
                // ArticleHtmlFragment
                ArticleHtmlFragment fragment = (ArticleHtmlFragment) owner;
                HelpArticle article = (HelpArticle) value;
                // A null article is ignored and leaves the screen unchanged.
                if (article != null) fragment.showArticle(article);

                break;
            }
            case 12: {
                // SectionsFragment
                Boolean bool = (Boolean) value;
                // The emitted flag, which may be null, is passed to the fragment's static helper
                // together with the fragment.
                SectionsFragment.showErrorDialog((SectionsFragment) owner, bool);
                break;
            }
            case 13: {
                // SupportViewModel
                SupportViewModel viewModel = (SupportViewModel) owner;
                HelpArticle article = (HelpArticle) value;
                // The article is forwarded unchanged to the attachment subject.
                viewModel.getAttachmentSubject().onNext(article);

                break;
            }
            case 14: {
                // InsuranceV2Fragment
                InsuranceV2Fragment fragment = (InsuranceV2Fragment) owner;
                Action.Popup popup = (Action.Popup) value;
                // The popup value is not read. Any emission reloads the insurance data with the
                // device insurance event.
                fragment.getViewModel().load(true, QuiltViewModel.Event2.DeviceInsuranceEvent.INSTANCE);

                break;
            }
            case 15: {
                // EmailVerificationViewModel
                EmailVerificationViewModel viewModel = (EmailVerificationViewModel) owner;
                Token.Auth auth = (Token.Auth) value;
                // Progress is hidden before the token is stored. Then the Verified state is set
                // and both submit and resend are enabled again.
                viewModel.isProgressVisible.setValue(Boolean.FALSE);
                viewModel.setToken(auth);
                viewModel.uiState.setValue(EmailVerificationViewModel.UiState.Verified.INSTANCE);
                viewModel.isSubmitEnabled.setValue(Boolean.TRUE);
                viewModel.isResendEnabled.setValue(Boolean.TRUE);

                break;
            }
            case 16: {
                // NpsLeaveSurveyDialog
                NpsLeaveSurveyDialog dialog = (NpsLeaveSurveyDialog) owner;
                Boolean flag = (Boolean) value;
                // Only an explicit true dismisses the dialog; null or false keeps it open.
                if (flag != null && flag) dialog.dismiss();

                break;
            }
            case 17: {
                // RalneNorOrderViewModel
                RalneNorOrderViewModel viewModel = (RalneNorOrderViewModel) owner;
                Throwable throwable = (Throwable) value;
                viewModel.onError(throwable);

                break;
            }
            case 18: {
                // SettingsViewModel
                PublishSubject subject = (PublishSubject) owner;
                SettingsViewModel.Event2.OpenForResult forResult = (SettingsViewModel.Event2.OpenForResult) value;
                // The OpenForResult event is forwarded unchanged to the captured subject.
                subject.onNext(forResult);
                break;
            }
            case 19: {
                // TelcoShopViewModel
                TelcoShopViewModel viewModel = (TelcoShopViewModel) owner;
                Throwable throwable = (Throwable) value;
                // The full throwable is logged at error level before the loading subject is
                // notified.
                Timber.e(throwable);
                viewModel.getLoadingSubject().onNext(true);

                break;
            }
            case 20: {
                // UnlimitedDataRollOverViewModel
                UnlimitedDataRollOverViewModel viewModel = (UnlimitedDataRollOverViewModel) owner;
                Throwable throwable = (Throwable) value;
                viewModel.getLoadingLiveData().postValue(true);

                break;
            }
            case 21: {
                // PassportListViewModel
                PassportListViewModel viewModel = (PassportListViewModel) owner;
                Passport passport = (Passport) value;
                // The passport is wrapped in a Loaded state for showData.
                viewModel.showData(new PassportListViewModel.PassportListState.Loaded(passport));

                break;
            }
            case 22: {
                // SpherePinResetViewModel
                SpherePinResetViewModel viewModel = (SpherePinResetViewModel) owner;
                Throwable throwable = (Throwable) value;
                // Only the message is logged, as a warning without a stack trace.
                Timber.w(throwable.getMessage(), new Object[0]);
                viewModel.getLoading().setValue(Boolean.TRUE);

                break;
            }
            default: {
                // VouchersViewModel
                VouchersViewModel viewModel = (VouchersViewModel) owner;
                Throwable throwable = (Throwable) value;
                Timber.w("markVoucherAsUsed " + throwable, new Object[0]);
                // Progress is hidden before the error body is parsed, so the parsing below cannot
                // keep the spinner visible.
                viewModel.getProgressVisibility().postValue(View.GONE);
                PublishSubject<Pair<String, String>> errorSubject = viewModel.getErrorEvents();
                // Stays null for non-HTTP errors and whenever reading or parsing fails.
                Error errorInfo = null;
                try {
                    if (throwable instanceof HttpException) {
                        Response response = ((HttpException) throwable).response();
                        // For an HttpException, the error body is read as text. A missing response
                        // or body falls back to an empty JSON object, so parsing still runs.
                        String string = response != null ? response.errorBody() != null ? response.errorBody().string() : null : null;
                        if (string == null) string = "{}";
                        // Only the nested error object is used. When it is absent, all three
                        // fields become null. When it is present, optString gives an empty string
                        // for any key it lacks.
                        JSONObject optJSONObject = new JSONObject(string).optJSONObject("error");
                        // The arguments go in the order message, subtitle, title.
                        errorInfo = new Error(optJSONObject != null ? optJSONObject.optString("message") : null, optJSONObject != null ? optJSONObject.optString("subtitle") : null, optJSONObject != null ? optJSONObject.optString("title") : null);
                    }
                } catch (Exception e11) {
                    // An IOException from reading the body or a JSONException from parsing is
                    // logged here, and errorInfo stays null.
                    Timber.e(e11);
                }
                // getTexts is called on every path through this branch, with null when nothing was
                // parsed, and its pair is emitted on the error events subject.
                errorSubject.onNext(viewModel.getTexts(errorInfo));

                break;
            }
        }
    }
}
