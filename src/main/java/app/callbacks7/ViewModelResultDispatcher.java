/*
 * Implements an RxJava Consumer whose accept method picks one of nineteen callback bodies by the
 * index given at construction, so a single class can serve many subscriptions. Each body casts the
 * target and the emitted value to the types it expects, then updates LiveData, subjects, view
 * state or tracking. Some cases react to errors, some to subscription start and some to loaded
 * results. The default VouchersViewModel branch does the most work: it parses a JSON error body
 * from an HTTP failure into title, message and subtitle before emitting the dialog texts.
 */
package app.callbacks7;

import androidx.lifecycle.MutableLiveData;

import checkout.CheckoutState;

import app.instrumentation.ClickStreamTracker;

import kotlin.collections.CollectionsKt;

import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.help.HelpViewModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.discount.model.DiscountAddonViewModel;
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel;
import com.alsabex.selfcare.ui.referrals.ReferralsViewModel;
import com.alsabex.selfcare.v2.bonus.view.BonusViewModel;
import com.alsabex.selfcare.v2.faq.view.SectionsFragment;
import com.alsabex.selfcare.v2.login.emailverif.EmailVerificationViewModel;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ManualDiagnosisFragment;
import com.alsabex.selfcare.v2.ralnenor.view.productdescription.RalneNorOrderViewModel;
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.QInsuranceViewModel;
import com.alsabex.selfcare.v2.sphere.service.model.User;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderViewModelV2;
import com.alsabex.selfcare.v2.vouchers.viewmodel.VouchersViewModel;

import service.errors.ServiceErrorMapper;
import contextholder.ContextHolder;

import app.error.Error;

import priveria.PriveRiaViewModel;

import help.center.SectionsListDataHolder;

import io.reactivex.functions.Consumer;

import app.viewmodel2.InsuranceSharedViewModel;

import app.insurance.InsuranceHomeResponse;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import kotlin.Pair;

import timber.log.Timber;

import app.velrivel.PlanRenewalViewModel;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import app.sim.model.ProductDetailsResponse;

import quilt2.QuiltDataSource;

import quilt.response.QuiltResponse;

import app.upgrade.QuiltPlanUpgradeViewModel;

import io.reactivex.disposables.Disposable;

import app.sphere3.SphereBaseViewModel;

import retrofit2.HttpException;
import retrofit2.Response;

import app.model2.PostalAddress;

import app.content.mapping.SupportViewModel;

import app.viewmodel.UiStateViewModel;

/**
 * Each instance is an immutable pair of target and index. Pairing an index with the wrong target
 * type throws ClassCastException in accept.
 */
public final class ViewModelResultDispatcher implements Consumer {
    /**
     * Selects the switch case in accept. Values other than 0 to 17 reach the vouchers default
     * branch.
     */
    public final int handlerIndex;
    public final Object target;

    public ViewModelResultDispatcher(Object target, int i) {
        this.handlerIndex = i;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // Holds 8. The default branch posts it as the progress visibility (View.GONE is 8), and
        // case 10 uses it as the maximum item count.
        Integer visibilityGone = 8;
        // Stays null. Case 13 uses it as the selected option when the checkout state has no user.
        PostalAddress noAddress = null;
        // Filled only when the default branch parses an HTTP error body. Otherwise getTexts
        // receives null.
        Error errorInfo = null;
        // The index chosen at construction selects which callback body runs.
        switch (this.handlerIndex) {
            // Error path. Maps the throwable to a GeneralServiceException through
            // ServiceErrorMapper and emits it wrapped in a DashboardApiError.
            case 0:
                {
                    DashboardViewModel holder = (DashboardViewModel) this.target;
                    Throwable throwable = (Throwable) obj;
                    PublishSubject<DashboardViewModel.DashboardApiError> errorSubject = holder.apiErrorEvents;
                    GeneralServiceException exception = ServiceErrorMapper.toServiceException(throwable, ContextHolder.getContext());
                    errorSubject.onNext(new DashboardViewModel.DashboardApiError(exception));
                    return;
                }
            // Logs the throwable at debug level and emits the generic unknown-error string on the
            // search subject, so a failed search surfaces as a message.
            case 1:
                {
                    HelpViewModel viewModel = (HelpViewModel) this.target;
                    Throwable throwable = (Throwable) obj;
                    Timber.d("Exception: " + throwable, new Object[0]);
                    viewModel.searchSubject.onNext(viewModel.application.getString(R.string.dialog_error_message_unknown));
                    return;
                }
            // Subscription start. Sets the loading state to true; the Disposable is not kept.
            case 2:
                {
                    DiscountAddonViewModel viewModel = (DiscountAddonViewModel) this.target;
                    Disposable disposable = (Disposable) obj;
                    viewModel.getLoadingState().setValue(true);
                    return;
                }
            // Forwards the Byte result with postValue, which can be called from any thread.
            case 3:
                {
                    SphereBaseViewModel viewModel = (SphereBaseViewModel) this.target;
                    Byte result = (Byte) obj;
                    viewModel.getResultLiveData().postValue(result);
                    return;
                }
            // Logs the error with Timber and emits the same throwable on the inherited
            // errorSubject.
            case 4:
                {
                    BaseViewModel viewModel = (PlanRenewalViewModel) this.target;
                    Throwable throwable = (Throwable) obj;
                    Timber.e(throwable);
                    viewModel.errorSubject.onNext(throwable);
                    return;
                }
            // Subscription start. Sets isLoading to TRUE.
            case 5:
                {
                    ReferralsViewModel viewModel = (ReferralsViewModel) this.target;
                    Disposable disposable = (Disposable) obj;
                    viewModel.isLoading().setValue(Boolean.TRUE);
                    return;
                }
            // Wraps the loaded list in a Loaded view state and posts it.
            case 6:
                {
                    BaseViewModel viewModel = (BonusViewModel) this.target;
                    List list = (List) obj;
                    viewModel.postState(new BonusViewModel.BonusViewState.Loaded(list));
                    return;
                }
            // Wraps the product details in ChildLoaded, then in a SuccessState written to
            // mutableState.
            case 7:
                {
                    UiStateViewModel viewModel = (PriveRiaViewModel) this.target;
                    ProductDetailsResponse product = (ProductDetailsResponse) obj;
                    PriveRiaViewModel.PriveRiaResult.ChildLoaded childLoaded = new PriveRiaViewModel.PriveRiaResult.ChildLoaded(product);
                    viewModel.mutableState.setValue(new UiStateViewModel.UiState.SuccessState<>(childLoaded));
                    return;
                }
            // A non-null data holder opens the contact-us screen; its contents are not read.
            case 8:
                {
                    SectionsFragment fragment = (SectionsFragment) this.target;
                    SectionsListDataHolder sectionsListDataHolder = (SectionsListDataHolder) obj;
                    if (sectionsListDataHolder != null) {
                        fragment.openContactUs();
                    }
                    return;
                }
            // On error, progress is switched off first, then the error flag is raised.
            case 9:
                {
                    SupportViewModel viewModel = (SupportViewModel) this.target;
                    Throwable throwable = (Throwable) obj;
                    viewModel.getProgressSubject().onNext(Boolean.FALSE);
                    viewModel.getErrorSubject().onNext(Boolean.TRUE);
                    return;
                }
            // Publishes the insurance home response, then sets the maximum item count to 8.
            case 10:
                {
                    InsuranceSharedViewModel viewModel = (InsuranceSharedViewModel) this.target;
                    InsuranceHomeResponse result = (InsuranceHomeResponse) obj;
                    viewModel.getInsuranceLiveData().postValue(result);
                    viewModel.getMaxItems().setValue(visibilityGone);
                    return;
                }
            // Hides progress and shows the emitted string as a Message2 UI state.
            case 11:
                {
                    EmailVerificationViewModel viewModel = (EmailVerificationViewModel) this.target;
                    String message = (String) obj;
                    viewModel.isProgressVisible.setValue(Boolean.FALSE);
                    MutableLiveData<EmailVerificationViewModel.UiState> uiState = viewModel.uiState;
                    uiState.setValue(new EmailVerificationViewModel.UiState.Message2(message));
                    return;
                }
            // Reports a click on the emitted resource id to ClickStreamTracker, tagged with the
            // manual diagnosis page id. The fragment itself is not used.
            case 12:
                {
                    ManualDiagnosisFragment fragment = (ManualDiagnosisFragment) this.target;
                    Integer id = (Integer) obj;
                    int intValue = id;
                    // 40 marks the arguments left at their defaults.
                    ClickStreamTracker.INSTANCE.trackResource(intValue, ViewIdentifierType.uuid,
                            UserAction.click, null, CollectionsKt.listOf(R.string.manual_diagnosis_page_id), null, null);
                    return;
                }
            case 13:
                {
                    RalneNorOrderViewModel viewModel = (RalneNorOrderViewModel) this.target;
                    CheckoutState checkoutState = (CheckoutState) obj;
                    User user;
                    PostalAddress address;
                    String addressLine1;
                    if (checkoutState != null && (user = checkoutState.getUser()) != null
                            && (address = user.getAddress()) != null) {
                        addressLine1 = address.getAddressLine1();
                    } else {
                        addressLine1 = null;
                    }
                    if (addressLine1 == null) {
                        User fallbackUser;
                        PostalAddress fallbackAddress;
                        if (checkoutState != null && (fallbackUser = checkoutState.getUser()) != null) {
                            fallbackAddress = fallbackUser.getAddress();
                        } else {
                            fallbackAddress = null;
                        }
                        if (fallbackAddress != null) {
                            User lineUser;
                            PostalAddress lineAddress;
                            String addressLine2;
                            if (checkoutState != null && (lineUser = checkoutState.getUser()) != null
                                    && (lineAddress = lineUser.getAddress()) != null) {
                                addressLine2 = lineAddress.getAddressLine2();
                            } else {
                                addressLine2 = null;
                            }
                            fallbackAddress.setAddressLine1(addressLine2);
                        }
                    }
                    User clearedUser;
                    PostalAddress clearedAddress;
                    if (checkoutState != null && (clearedUser = checkoutState.getUser()) != null) {
                        clearedAddress = clearedUser.getAddress();
                    } else {
                        clearedAddress = null;
                    }
                    if (clearedAddress != null) {
                        clearedAddress.setAddressLine2(null);
                    }
                    // Delivery slots go to setProducts and the selected plan id to setPlanId. The
                    // user's merged address then becomes the selected option, and OrderSuccess is
                    // posted last.
                    viewModel.setProducts(checkoutState.getDeliverySlots());
                    viewModel.setPlanId(checkoutState.getSelectedPlanId());
                    User selectedUser = checkoutState.getUser();
                    viewModel.setSelectedOption(selectedUser != null ? selectedUser.getAddress() : noAddress);
                    viewModel.postState(new RalneNorOrderViewModel.ViewState.OrderSuccess(checkoutState));
                    return;
                }
            case 14:
                {
                    // Posts the offer list with postValue.
                    QInsuranceViewModel viewModel = (QInsuranceViewModel) this.target;
                    List list = (List) obj;
                    viewModel.getOffers().postValue(list);
                    return;
                }
            // Subscription start. Marks the dashboard view model as initialized.
            case 15:
                {
                    DashboardViewModel viewModel = (DashboardViewModel) this.target;
                    Disposable disposable = (Disposable) obj;
                    viewModel.initialized = true;
                    return;
                }
            // Delegates the throwable to the view model's onError.
            case 16:
                {
                    SphereCardOrderViewModelV2 viewModel = (SphereCardOrderViewModelV2) this.target;
                    Throwable throwable = (Throwable) obj;
                    viewModel.onError(throwable);
                    return;
                }
            // Only a Success result carries a response. Any other result becomes an ErrorState
            // whose Throwable message is the result's toString.
            case 17:
                {
                    UiStateViewModel viewModel = (QuiltPlanUpgradeViewModel) this.target;
                    QuiltDataSource.QuiltResult quilt = (QuiltDataSource.QuiltResult) obj;
                    if (quilt instanceof QuiltDataSource.QuiltResult.Success) {
                        QuiltResponse response = ((QuiltDataSource.QuiltResult.Success) quilt).response;
                        QuiltPlanUpgradeViewModel.QuiltResult.Success pageLoaded = new QuiltPlanUpgradeViewModel.QuiltResult.Success(response);
                        viewModel.mutableState.setValue(new UiStateViewModel.UiState.SuccessState<>(pageLoaded));
                    } else {
                        String message = quilt.toString();
                        Throwable throwable = new Throwable(message);
                        viewModel.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(throwable));
                    }
                    return;
                }
            // Error path for vouchers. For an HTTP failure, the error body is parsed as JSON, and
            // the error object's title, message and subtitle are packed into an Error. Any other
            // throwable leaves errorInfo null. Read or parse failures are logged and then skipped,
            // so the dialog texts are still emitted and progress is still hidden.
            default:
                {
                    VouchersViewModel viewModel = (VouchersViewModel) this.target;
                    Throwable throwable = (Throwable) obj;
                    Timber.d("getVouchers " + throwable, new Object[0]);
                    PublishSubject<Pair<String, String>> errorSubject = viewModel.getErrorDialogs();
                    try {
                        if (throwable instanceof HttpException) {
                            Response<?> response = ((HttpException) throwable).response();
                            ResponseBody errorBody;
                            String body;
                            // A missing response, error body or body string is read as "{}". That
                            // has no error object, so the Error holds three nulls.
                            if (response == null || (errorBody = response.errorBody()) == null
                                    || (body = errorBody.string()) == null) {
                                body = "{}";
                            }
                            JSONObject error = new JSONObject(body).optJSONObject("error");
                            // optString returns an empty string for a missing key. So
                            // {"error":{"title":"T"}} gives title "T", with message and subtitle
                            // "".
                            String subtitle = error != null ? error.optString("subtitle") : null;
                            String message = error != null ? error.optString("message") : null;
                            String title = error != null ? error.optString("title") : null;
                            errorInfo = new Error(message, subtitle, title);
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                    errorSubject.onNext(viewModel.getTexts(errorInfo));
                    // Uses postValue, so progress can be hidden from whichever thread delivers the
                    // error.
                    viewModel.getProgressVisibility().postValue(visibilityGone);
                    return;
                }
        }
    }
}
