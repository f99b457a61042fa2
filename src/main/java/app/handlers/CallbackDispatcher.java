/*
 * Routes callbacks from RxJava-style consumers, mapping functions and pull-to-refresh listeners to
 * one of many captured screens or view models. The integer kind decides which branch runs in each
 * callback method. A caller builds one instance with a target and a kind, then registers it where
 * a Consumer, MapFunction or OnRefreshListener is expected. The same kind number picks unrelated
 * targets in accept, apply and onRefresh. Most accept branches forward a failure or result into
 * the target's subjects or LiveData, while the contact-us branch turns a selected support channel
 * into navigation, action handling and analytics.
 */
package app.handlers;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.IActionTypeController;
import kotlin.jvm.functions.Function1;
import cardpin.ChangeCardPinViewModel;
import app.content.mapping.SupportViewModel;
import app.core.Preconditions;
import app.dashboard3.PromoViewModel;
import app.instrumentation.ClickStreamTracker;
import kotlin.Unit;
import timber.log.Timber;
import app.login.LoginViewModel;
import app.login.model.OtpRequest;
import app.util.AppUtils;
import app.velrivel.PlanRenewalViewModel;
import app.payment3.PaymentViewModel;
import app.purchase.BuyEntertainerResponse;
import io.reactivex.functions.Consumer;
import app.rx.MapFunction;
import app.shop.entertainer.ShopRepositoryDelegate;
import analytics.AnalyticsTracker;
import app.upgrade.QuiltPlanUpgradeViewModel;
import app.util.ActivityUtils;
import kotlin.collections.CollectionsKt;
import app.viewmodel.UiStateViewModel;

import chat.config.ChatRevamp;

import com.alsabex.api.model.common.Action;
import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.tellelin.TelleLinFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.sweetner.circlesinfinite.viewmodel.CirclesInfiniteViewModel;
import com.alsabex.selfcare.ui.bills.BillsViewModel;
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel;
import com.alsabex.selfcare.ui.notification.NotificationFragment;
import com.alsabex.selfcare.v2.faq.view.ContactUsFragment;
import com.alsabex.selfcare.v2.main.DashboardActionHandler;
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ReportDiagnosisFragment;
import com.alsabex.selfcare.v2.ralnenor.view.name.RalneNorLabelViewModel;
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel;
import com.alsabex.selfcare.v2.shop.viewmodel.EntertainerViewModel;
import com.alsabex.selfcare.v2.vouchers.view.VouchersFragment;

import help.center.SessionHolder;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import map.FragmentNavigator;

import profile2.BaseProfileResponse;
import profile2.ProfileResponse;

import service.errors.ServiceErrorMapper;

import sphere.SphereOrderViewModel;

/**
 * Shared callback object; {@code kind} selects how the captured {@code target}
 * handles each call.
 */
public final class CallbackDispatcher
        implements Consumer, MapFunction, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Selects the branch in each callback method, and its meaning differs per method: kind 0
     * expects a Function1 target in accept, a String in apply and a TelleLinFragment in onRefresh.
     * A kind with no case of its own falls to that method's default branch.
     */
    public final int kind;
    /**
     * Cast to the type the chosen branch expects; a mismatch between kind and target type is not
     * caught here and only fails at the cast when the callback fires.
     */
    public final Object target;

    /**
     * Stores the pair without checking it, so both must be chosen together for the interface this
     * instance will be registered with.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // Each case casts target and value to the types its stream emits; negative kinds and kinds
        // above 16 reach the VouchersFragment default.
        switch (kind) {
            case 0: {
                Function1 errorHandler = (Function1) target;
                Throwable throwable = (Throwable) value;
                Preconditions.checkNotNullParameter(errorHandler, "$errorHandler");
                // Logs the failure message under a fixed tag, then passes the same throwable on to
                // the captured error handler.
                Timber.tag("Cancelterminate_FAILED").d(throwable.getLocalizedMessage());
                errorHandler.invoke(throwable);
                break;
            }
            case 1: {
                BaseViewModel self = (PaymentViewModel) target;
                Throwable throwable = (Throwable) value;
                Preconditions.checkNotNullParameter(self, "this$0");
                // Publishes the failure on the view model's error subject for its observers.
                self.errorSubject.onNext(throwable);
                break;
            }
            case 2: {
                CirclesInfiniteViewModel self = (CirclesInfiniteViewModel) target;
                Throwable throwable = (Throwable) value;
                Preconditions.checkNotNullParameter(self, "this$0");
                // Uses postValue rather than setValue, so this branch also works when the error
                // arrives off the main thread; LiveData delivers it on the main thread.
                self.eventSignal.postValue(throwable);
                break;
            }
            case 3: {
                BillsViewModel self = (BillsViewModel) target;
                Unit unused = (Unit) value;
                Preconditions.checkNotNullParameter(self, "this$0");
                // The loader is hidden once the call completes.
                self.getLoaderVisibility().setValue(View.GONE);
                break;
            }
            case 4: {
                BaseViewModel self = (PlanRenewalViewModel) target;
                Throwable throwable = (Throwable) value;
                Preconditions.checkNotNullParameter(self, "this$0");
                // Logs the full throwable before forwarding it, unlike kind 1, which only
                // forwards.
                Timber.e(throwable);
                self.errorSubject.onNext(throwable);
                break;
            }
            case 5: {
                PromoViewModel self = (PromoViewModel) target;
                Pair promotions = (Pair) value;
                Preconditions.checkNotNullParameter(self, "this$0");
                MutableLiveData<PromoViewModel.PromoState> state = self.state;
                Preconditions.checkNotNullMessage(promotions, "it");
                // The emitted pair is wrapped whole into the loaded state; setValue must run on
                // the main thread.
                state.setValue(new PromoViewModel.PromoState.PromoLoaded(promotions));
                break;
            }
            case 6: {
                UiStateViewModel self = (QuiltPlanUpgradeViewModel) target;
                Throwable throwable = (Throwable) value;
                Preconditions.checkNotNullParameter(self, "this$0");
                Preconditions.checkNotNullMessage(throwable, "it");
                // Replaces the screen state with an error state that holds the failure.
                self.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(throwable));
                break;
            }
            case 7: {
                ContactUsFragment self = (ContactUsFragment) target;
                SessionHolder event = (SessionHolder) value;
                ContactUsFragment.Companion companion = ContactUsFragment.Companion;
                Preconditions.checkNotNullParameter(self, "this$0");
                // Exits early when there is no event, or when the shared token is null or empty,
                // so nothing is navigated or tracked.
                if (event == null) {
                    break;
                }
                // The token is read from SessionHolder's static field, not from the event
                // argument; the event only gates entry.
                String token = SessionHolder.token;
                if (token == null || token.length() == 0) {
                    break;
                }
                String token2 = SessionHolder.token;
                if (token2 == null) {
                    break;
                }
                // Branches on the token's hash first, then confirms the exact string with equals,
                // so an unrelated token with the same hash still ends in break. Any other token
                // does nothing.
                int hashCode = token2.hashCode();
                if (hashCode == -1018298903) {
                    if (!token2.equals("voicemail")) {
                        break;
                    }
                    FragmentNavigator fragmentNavigator = self.listener;
                    if (fragmentNavigator != null) {
                        // Navigation happens only when a listener is attached, but the voicemail
                        // click is tracked either way.
                        fragmentNavigator.createPageFragment(2018, false);
                    }
                    self.getContactUsService().trackVoicemailClick();
                    break;
                } else if (hashCode == 96619420) {
                    if (!token2.equals("email")) {
                        break;
                    }
                    // The email path only notifies the hosting context when it implements
                    // IActionTypeController; the service call to open email runs either way.
                    Context contextBase = self.getContext();
                    IActionTypeController actionHandler;
                    if (contextBase instanceof IActionTypeController) {
                        actionHandler = (IActionTypeController) contextBase;
                    } else {
                        actionHandler = null;
                    }
                    if (actionHandler != null) {
                        actionHandler.onAction(SessionHolder.onAction, null);
                    }
                    self.getContactUsService().trackHelpEmailClick();
                    break;
                } else if (hashCode == 1008488139) {
                    if (!token2.equals("live_chat")) {
                        break;
                    }
                    // Shows a toast, then logs the tap event only while the activity is still
                    // valid for this fragment.
                    self.showToast("Help - Live Chat");
                    if (!TextUtils.isEmpty("contactUsliveChatButtonTapped")
                            && ActivityUtils.isActivityValid(self.getActivity(), self)) {
                        AnalyticsTracker.trackEvent("contactUsliveChatButtonTapped", null, null, null, 0);
                    }
                    // A non-zendesk action type ends the branch right after the handler call,
                    // skipping all instrumentation below; a null onAction, a null type or the
                    // zendesk type falls through.
                    Action onAction = SessionHolder.onAction;
                    if (onAction != null) {
                        String type = onAction.getType();
                        // any action type other than zendesk is handed to the action handler
                        if (type != null && (Preconditions.equalsNullable(type, "zendesk") ? null : type) != null) {
                            // Uses the fragment's analyticsListener field, not the hosting context
                            // that the email path checks.
                            IActionTypeController actionHandler2 = self.analyticsListener;
                            if (actionHandler2 != null) {
                                actionHandler2.onAction(SessionHolder.onAction, null);
                            }
                            break;
                        }
                    }
                    // With both a locale and a listener, instrumentation is sent with that locale
                    // and the branch ends; audit only records whether that happened. Example: a
                    // non-null locale with a null listener gives audit null, so the fallback below
                    // runs, also finds no listener, and sends nothing.
                    String locale = SessionHolder.locale;
                    if (locale != null) {
                        FragmentNavigator fragmentNavigator2 = self.listener;
                        Unit audit;
                        if (fragmentNavigator2 != null) {
                            ArrayList pageIds = CollectionsKt.arrayListOf(
                                    new String[] {self.getString(R.string.contactus_page_id)});
                            AppUtils.sendInstrumentation(fragmentNavigator2, locale, pageIds,
                                    MapsKt.hashMapOf(new Pair<>("ab_test", ChatRevamp.Companion.getShared().getChatVariant())));
                            audit = Unit.INSTANCE;
                        } else {
                            audit = null;
                        }
                        if (audit != null) {
                            break;
                        }
                    }
                    // Fallback when no locale-specific call was made: sends the same page id and
                    // ab_test chat variant with a null locale through the defaults variant,
                    // passing 1.
                    FragmentNavigator fragmentNavigator3 = self.listener;
                    if (fragmentNavigator3 != null) {
                        ArrayList pageIds2 = CollectionsKt.arrayListOf(
                                new String[] {self.getString(R.string.contactus_page_id)});
                        AppUtils.sendInstrumentationWithDefaults(fragmentNavigator3, null, pageIds2,
                                MapsKt.hashMapOf(new Pair<>("ab_test", ChatRevamp.Companion.getShared().getChatVariant())), 1);
                    }
                    break;
                }
                break;
            }
            case 8: {
                SupportViewModel self = (SupportViewModel) target;
                Throwable unused2 = (Throwable) value;
                Preconditions.checkNotNullParameter(self, "this$0");
                self.unreadCount.postValue(8);
                self.getClearedSubject().onNext(Boolean.TRUE);
                break;
            }
            case 9: {
                DashboardActionHandler self = (DashboardActionHandler) target;
                Action.Popup popup = (Action.Popup) value;
                Preconditions.checkNotNullParameter(self, "this$0");
                // The current dialog is dismissed before the emitted popup is shown.
                self.dismissCurrentDialog();
                self.showPopup(popup, null);
                break;
            }
            case 10: {
                NpsViewModel self = (NpsViewModel) target;
                Throwable throwable = (Throwable) value;
                Preconditions.checkNotNullParameter(self, "this$0");
                Timber.e(throwable);
                // A failure still completes the flow: finish emits false, and the result pair
                // carries false with no payload.
                PublishSubject<Boolean> finish = self.finishSubject;
                Boolean failed = Boolean.FALSE;
                finish.onNext(failed);
                self.resultSubject.onNext(new Pair<>(failed, null));
                break;
            }
            case 11: {
                ReportDiagnosisFragment self = (ReportDiagnosisFragment) target;
                Integer id = (Integer) value;
                int i = ReportDiagnosisFragment.initialValue;
                Preconditions.checkNotNullParameter(self, "this$0");
                Preconditions.checkNotNullMessage(id, "id");
                // Records a click on the emitted resource id, tagged with the report-diagnosis
                // page id.
                ClickStreamTracker.INSTANCE.trackResource(id.intValue(),
                        ViewIdentifierType.uuid, UserAction.click, null,
                        CollectionsKt.listOf(R.string.report_diagnosis_page_id), null, null);
                break;
            }
            case 12: {
                BaseViewModel self = (RalneNorLabelViewModel) target;
                Throwable throwable = (Throwable) value;
                Preconditions.checkNotNullParameter(self, "this$0");
                Preconditions.checkNotNullMessage(throwable, "it");
                self.onError(throwable);
                break;
            }
            case 13: {
                SettingsViewModel self = (SettingsViewModel) target;
                SettingsViewModel.Event2 action = (SettingsViewModel.Event2) value;
                Preconditions.checkNotNullParameter(self, "this$0");
                self.actions.onNext(action);
                break;
            }
            case 14: {
                EntertainerViewModel self = (EntertainerViewModel) target;
                Throwable throwable = (Throwable) value;
                Preconditions.checkNotNullParameter(self, "this$0");
                Preconditions.checkNotNullMessage(throwable, "it");
                // When parsing yields a service error, its title and description go to
                // paymentResult, with the exception message used when the description is null.
                // Otherwise errorVisible is raised instead. Either way the error is then published
                // and the loader hidden.
                GeneralServiceException parsed = ServiceErrorMapper.parseError(throwable, -1);
                Unit value2 = null;
                if (parsed != null) {
                    MutableLiveData<BuyEntertainerResponse> mutableLiveData = self.paymentResult;
                    String title = parsed.getTitle();
                    String description = parsed.getDescription();
                    if (description == null) {
                        description = parsed.getMessage();
                    }
                    mutableLiveData.postValue(new BuyEntertainerResponse(null, null, title, description));
                    value2 = Unit.INSTANCE;
                }
                if (value2 == null) {
                    self.errorVisible.postValue(Boolean.TRUE);
                }
                self.errorSubject.onNext(throwable);
                // The loader is hidden on both outcomes, after the error has been published.
                self.loadingVisibility.postValue(View.GONE);
                break;
            }
            case 15: {
                SphereOrderViewModel self = (SphereOrderViewModel) target;
                ProfileResponse response = (ProfileResponse) value;
                Preconditions.checkNotNullParameter(self, "this$0");
                // Without payment details nothing is emitted, so card details keep their previous
                // value.
                ProfileResponse.PaymentDetails d = response.getPaymentDetails();
                if (d != null) {
                    ProfileResponse.PaymentData paymentData = d.getPaymentData();
                    String data = "";
                    String iconUrl;
                    // Missing payment data or a null icon leaves iconUrl as an empty string for
                    // CardDetails.
                    if (paymentData != null && (iconUrl = paymentData.getIcon_url()) != null) {
                        self.creditCardPrefs.setPhoneNumber(iconUrl);
                    } else {
                        iconUrl = "";
                    }
                    ProfileResponse.PaymentData paymentData2 = d.getPaymentData();
                    if (paymentData2 != null) {
                        String lastFourDigits = paymentData2.getCardNumber();
                        if (lastFourDigits != null) {
                            // Only the stored card number is appended to a fixed mask; for "4242"
                            // the label becomes "xxxx xxxx xxxx 4242". A null card number leaves
                            // data empty.
                            String masked = "xxxx xxxx xxxx " + lastFourDigits;
                            self.creditCardPrefs.setUserType(masked);
                            data = masked;
                        }
                    }
                    ((MutableLiveData) self.getCardDetails()).setValue(new SphereOrderViewModel.CardDetails(iconUrl, data));
                }
                break;
            }
            case 16: {
                BaseViewModel self = (ChangeCardPinViewModel) target;
                Throwable throwable = (Throwable) value;
                Preconditions.checkNotNullParameter(self, "this$0");
                Preconditions.checkNotNullMessage(throwable, "it");
                self.onError(throwable);
                break;
            }
            default: {
                VouchersFragment self = (VouchersFragment) target;
                Pair error = (Pair) value;
                int i2 = VouchersFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(self, "this$0");
                // The pair's first and second elements are cast to String and passed to showError
                // in that order.
                self.showError((String) error.getFirst(), (String) error.getSecond());
                break;
            }
        }
    }

    @Override
    public Object apply(Object value) {
        // Kinds other than 0 and 1 fall to the ShopRepositoryDelegate default.
        switch (kind) {
            case 0: {
                String emailAddress = (String) target;
                BaseProfileResponse it = (BaseProfileResponse) value;
                Preconditions.checkNotNullParameter(emailAddress, "$emailAddress");
                Preconditions.checkNotNullParameter(it, "it");
                // Ignores the profile response and emits the captured email address, so a
                // completed profile call is mapped to that address.
                return emailAddress;
            }
            case 1: {
                LoginViewModel self = (LoginViewModel) target;
                OtpRequest it = (OtpRequest) value;
                Preconditions.checkNotNullParameter(self, "this$0");
                Preconditions.checkNotNullParameter(it, "it");
                // The remote config flag is read on each emission, so one chain can call either
                // submitOtp or the path-based sendOtp without being rebuilt.
                return self.remoteConfig.loginV4Enabled() ? self.userService.submitOtp(it) : self.userService.sendOtp(it.getPath(), it);
            }
            default: {
                UiStateViewModel self = (ShopRepositoryDelegate) target;
                Throwable it = (Throwable) value;
                Preconditions.checkNotNullParameter(self, "this$0");
                Preconditions.checkNotNullParameter(it, "it");
                // Sets the error state as a side effect and returns Idle in place of the failure,
                // so downstream receives a value rather than the throwable.
                self.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(it));
                return ShopRepositoryDelegate.Result2.Idle.INSTANCE;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Kind 0 refreshes plans; every other kind refreshes notifications.
        switch (kind) {
            case 0: {
                TelleLinFragment self = (TelleLinFragment) target;
                int i = TelleLinFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(self, "this$0");
                self.getViewModel().fetchPlans();
                break;
            }
            default: {
                NotificationFragment self = (NotificationFragment) target;
                int i2 = NotificationFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(self, "this$0");
                self.getViewModel().refreshNotifications();
                break;
            }
        }
    }
}
