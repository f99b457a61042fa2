/*
 * Implements an RxJava Consumer whose single accept method branches on an index fixed at
 * construction, so one class can serve as many different subscriber callbacks. Each instance pairs
 * a target (a view model, fragment, bottom sheet or action handler) with a case number. accept
 * casts both the target and the emitted value to the types that case expects. It then passes the
 * result on to the target's LiveData, subjects, views or navigation. Cases handle errors,
 * subscription starts, loaded payloads and plain values, so an index must always be paired with
 * the matching target type and stream, or the casts throw ClassCastException.
 */
package app.callbacks7;


import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.insurance.ui.InsuranceBrandAdapter;

import com.alsabex.api.model.account.DataScreenPageModel;
import com.alsabex.api.model.shop.ProductVariantsItem;
import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.fragment.NCLEventDiscoverFragment;
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceDeviceInfoFragment;
import com.alsabex.selfcare.ui.bills.BillsViewModel;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel;
import app.core.Preconditions;
import com.alsabex.selfcare.v2.login.emailverif.EmailVerificationViewModel;
import com.alsabex.selfcare.v2.main.DashboardActionHandler;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ManualDiagnosisFragment;
import com.alsabex.selfcare.v2.shop.viewmodel.EntertainerViewModel;
import com.alsabex.selfcare.v2.sphere.service.model.User;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderViewModelV2;
import com.alsabex.selfcare.v2.vouchers.view.VouchersFragment;

import insurance3.InsuranceProduct;

import app.listeners.DataScreenUpdateTask;


import service.errors.ServiceErrorMapper;
import contextholder.ContextHolder;

import app.settings.FeatureFlags;

import io.reactivex.functions.Consumer;

import app.viewmodel2.InsuranceViewModel;

import insurance.InsuranceProductModel;

import app.insurance.CancelInsuranceResponse;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Pair;

import app.login.LoginViewModel;

import app.velrivel.PlanRenewalViewModel;

import map.FragmentNavigator;

import app.passport.PassportActivateResponse;
import app.passport.PassportActivationViewModel;

import app.shop.bottomsheet.ProductVariantsBottomSheet;

import quilt2.QuiltDataSource;
import quilt2.QuiltViewModel;

import io.reactivex.disposables.Disposable;

import app.model2.PostalAddress;
import app.model2.DeliverySlot;
import app.model2.SpherePreHook;

import app.content.mapping.SupportViewModel;

import usagelogs.UsageLogsViewModel;

import timber.log.Timber;

/**
 * Each instance is an immutable pair of target and index. The cases share nothing except the local
 * defaults set at the top of accept.
 */
public final class ViewModelEventDispatcher implements Consumer {
    /**
     * Selects the switch case in accept. Any value other than 0 to 18 goes to the VouchersFragment
     * branch.
     */
    public final int handlerIndex;
    /**
     * Receiver of the callback. Its runtime type must match the type that the case at handlerIndex
     * casts it to.
     */
    public final Object target;

    /**
     * Takes the target first and the case index second. Nothing is checked here, so a wrong
     * pairing shows up only when accept casts.
     */
    public ViewModelEventDispatcher(Object target, int i) {
        this.handlerIndex = i;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // Set to 1 only in case 16, when the feature flag is on and the user's identity reports a
        // valid type. The later test is a plain non-zero check.
        int validIdentity = 0;
        // Cases 6 and 14 post it when a subscription starts.
        Integer visibilityVisible = View.VISIBLE;
        // Stays null. Case 16 posts it as the reasons value when the prehook has no redelivery
        // order.
        List noReasons = null;
        // The index chosen at construction selects which callback body runs.
        switch (this.handlerIndex) {
            // Error path. Converts the raw Throwable into a GeneralServiceException using the
            // context from ContextHolder, wraps it in a DashboardApiError and emits it on the view
            // model's apiErrorEvents subject.
            case 0:
                {
                    DashboardViewModel holder = (DashboardViewModel) this.target;
                    Throwable throwable = (Throwable) obj;
                    PublishSubject<DashboardViewModel.DashboardApiError> errorSubject = holder.apiErrorEvents;
                    GeneralServiceException exception = ServiceErrorMapper.toServiceException(throwable, ContextHolder.getContext());
                    errorSubject.onNext(new DashboardViewModel.DashboardApiError(exception));
                    return;
                }
            // Receives a pair of an event id and an optional page model. A page model means data
            // arrived, so it is shown. Without a model the event is opened directly, but only
            // while the fragment is added and its context is an Activity.
            case 1:
                {
                    NCLEventDiscoverFragment fragment = (NCLEventDiscoverFragment) this.target;
                    Pair pair = (Pair) obj;
                    // The first element is read as a Number, so any boxed numeric type is accepted
                    // before it is narrowed to int.
                    int intValue = ((Number) pair.getFirst()).intValue();
                    DataScreenPageModel dataScreenPageModel = (DataScreenPageModel) pair.getSecond();
                    if (dataScreenPageModel != null) {
                        NCLEventDiscoverFragment.DiscoverViewHolder viewHolder = fragment.viewHolder;
                        // Hides the progress layout, then applies the page
                        // model 200 ms later through the handler.
                        viewHolder.getProgressLayout().setVisibility(View.GONE);
                        fragment.handler.postDelayed(new DataScreenUpdateTask(fragment, dataScreenPageModel, 0), 200L);
                    } else if (fragment.isAdded() && fragment.getContext() instanceof Activity) {
                        fragment.openEvent(intValue, null);
                    }
                    return;
                }
            // Turns an insurance product response into the fragment's product list and its brand
            // list. A code that is null or anything other than 0 counts as failure: an
            // unknown-error dialog is shown and the Next button is disabled.
            case 2:
                {
                    InsuranceDeviceInfoFragment fragment = (InsuranceDeviceInfoFragment) this.target;
                    InsuranceProductModel productModel = (InsuranceProductModel) obj;
                    // The progress view may be absent, hence the null check. It is hidden on both
                    // success and failure.
                    View progressView = fragment.getProgressView();
                    if (progressView != null) {
                        progressView.setVisibility(View.GONE);
                    }
                    Integer responseCode = productModel.getCode();
                    if (responseCode == null || responseCode.intValue() != 0) {
                        DialogLauncher.showErrorDialog(fragment.getHostContext(),
                                fragment.getString(R.string.dialog_error_message_unknown));
                        fragment.getNextButton().setEnabled(false);
                    } else {
                        InsuranceProductModel.Data data = productModel.getData();
                        List<InsuranceProductModel.Data.Product> products;
                        // Both data and its product list may be null. Either case yields an empty
                        // device list, which still clears the fragment's earlier products below.
                        if (data != null) {
                            products = data.getProducts();
                        } else {
                            products = null;
                        }
                        ArrayList devices = new ArrayList<>();
                        if (products != null) {
                            for (InsuranceProductModel.Data.Product insuranceProduct : products) {
                                Integer id = insuranceProduct.getId();
                                // Missing ids and policy ids become -1, and missing strings become
                                // "", so InsuranceProduct never receives null.
                                int deviceId = id != null ? id.intValue() : -1;
                                Integer policy = insuranceProduct.getPolicyId();
                                int policyId = policy != null ? policy.intValue() : -1;
                                String name = insuranceProduct.getName();
                                String nameOrEmpty = name == null ? "" : name;
                                String model = insuranceProduct.getModel();
                                String modelOrEmpty = model == null ? "" : model;
                                String brand = insuranceProduct.getBrand();
                                String brandOrEmpty = brand == null ? "" : brand;
                                String code = insuranceProduct.getCode();
                                if (code == null) {
                                    code = "";
                                }
                                devices.add(new InsuranceProduct(deviceId, policyId, nameOrEmpty, modelOrEmpty, brandOrEmpty, code));
                            }
                        }
                        // The fragment's existing list object is refilled rather than replaced.
                        fragment.products.clear();
                        fragment.products.addAll(devices);
                        Iterable allProducts = fragment.products;
                        // Keeps the first product seen for each brand, in input order. HashSet.add
                        // returns false for a repeated brand, which filters it out. For products
                        // with brands A, B, A, the adapter gets the first A product and the B
                        // product.
                        HashSet brands = new HashSet<>();
                        ArrayList distinct = new ArrayList<>();
                        for (Object item : allProducts) {
                            if (brands.add(((InsuranceProduct) item).getBrand())) {
                                distinct.add(item);
                            }
                        }
                        InsuranceBrandAdapter adapter = fragment.adapter;
                        // The adapter's own item list is cleared and refilled, then
                        // notifyDataSetChanged redraws the whole list.
                        adapter.getItems().clear();
                        adapter.getItems().addAll(distinct);
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
            // Error path for bills. Publishes a pair of TRUE and the throwable through the result
            // LiveData. setValue must run on the main thread, so this consumer has to be observed
            // there.
            case 3:
                {
                    BillsViewModel viewModel = (BillsViewModel) this.target;
                    Throwable throwable = (Throwable) obj;
                    MutableLiveData resultEvent = viewModel.getResultEvent();
                    Boolean bool = Boolean.TRUE;
                    resultEvent.setValue(new Pair<>(bool, throwable));
                    return;
                }
            case 4:
                {
                    Preconditions.throwUninitialized(String.valueOf(this.target));
                    Throwable throwable = (Throwable) obj;
                    throw null;
                }
            // Logs the error with Timber, then emits the same throwable on errorSubject, which is
            // inherited from BaseViewModel. The cast to PlanRenewalViewModel only checks the
            // target type.
            case 5:
                {
                    BaseViewModel viewModel = (PlanRenewalViewModel) this.target;
                    Throwable throwable = (Throwable) obj;
                    Timber.e(throwable);
                    viewModel.errorSubject.onNext(throwable);
                    return;
                }
            // Subscription-start hook. The Disposable is ignored and TRUE is pushed to the
            // progress subject, so progress shows as soon as the request begins.
            case 6:
                {
                    SupportViewModel viewModel = (SupportViewModel) this.target;
                    Disposable disposable = (Disposable) obj;
                    viewModel.getProgressSubject().onNext(Boolean.TRUE);
                    return;
                }
            // When a cancel-insurance response arrives, the payload is ignored and the view model
            // is moved to the Loading state.
            case 7:
                {
                    BaseViewModel viewModel = (InsuranceViewModel) this.target;
                    CancelInsuranceResponse response = (CancelInsuranceResponse) obj;
                    viewModel.postState(InsuranceViewModel.InsuranceState.Loading.INSTANCE);
                    return;
                }
            // Passes the emitted string unchanged to onActionCompleted.
            case 8:
                {
                    LoginViewModel viewModel = (LoginViewModel) this.target;
                    String str = (String) obj;
                    viewModel.onActionCompleted(str);
                    return;
                }
            // The emitted value is never read. Any emission hides progress and resets the UI state
            // to Idle.
            case 9:
                {
                    EmailVerificationViewModel viewModel = (EmailVerificationViewModel) this.target;
                    viewModel.isProgressVisible.setValue(Boolean.FALSE);
                    viewModel.uiState.setValue(EmailVerificationViewModel.UiState.Idle.INSTANCE);
                    return;
                }
            // Dismisses the current dialog first, then shows the error mapped through
            // ServiceErrorMapper, the same mapping that case 0 uses.
            case 10:
                {
                    DashboardActionHandler actionHandler = (DashboardActionHandler) this.target;
                    Throwable throwable = (Throwable) obj;
                    actionHandler.dismissCurrentDialog();
                    actionHandler.showServiceError(ServiceErrorMapper.toServiceException(throwable, ContextHolder.getContext()));
                    return;
                }
            // Hands the QuiltResult straight to the view model, which handles success and failure
            // itself.
            case 11:
                ((QuiltViewModel) this.target).onQuiltResult((QuiltDataSource.QuiltResult) obj);
                return;
            // Opens the settings item whose id was emitted, passing the view model's speed test
            // and auto diagnosis data under two bundle keys. Nothing happens when the host
            // callbacks are null.
            case 12:
                {
                    ManualDiagnosisFragment fragment = (ManualDiagnosisFragment) this.target;
                    Integer settingsItemId = (Integer) obj;
                    FragmentNavigator fragmentNavigator = fragment.getHostCallbacks();
                    if (fragmentNavigator != null) {
                        // Unboxes the emitted Integer. A null id would throw NullPointerException
                        // here.
                        int intValue = settingsItemId;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("speed_test_key", fragment.getViewModel().speedTestData());
                        bundle.putSerializable("auto_diagnosis_bundle_key", fragment.getViewModel().autoDiagnosisData());
                        fragmentNavigator.createFragment(intValue, false, bundle);
                    }
                    return;
                }
            // A null item is ignored. Otherwise it becomes the selected variant and is bound to
            // the sheet's views.
            case 13:
                {
                    ProductVariantsBottomSheet bottomSheet = (ProductVariantsBottomSheet) this.target;
                    ProductVariantsItem item = (ProductVariantsItem) obj;
                    if (item != null) {
                        bottomSheet.selectedItem = item;
                        bottomSheet.bindItem(item);
                    }
                    return;
                }
            // Subscription-start hook. Sets loading visibility to View.VISIBLE as soon as the
            // request begins.
            case 14:
                {
                    EntertainerViewModel viewModel = (EntertainerViewModel) this.target;
                    Disposable disposable = (Disposable) obj;
                    viewModel.loadingVisibility.setValue(visibilityVisible);
                    return;
                }
            // Generic error path for any BaseViewModel. Prints the stack trace, then delegates to
            // onError.
            case 15:
                {
                    BaseViewModel viewModel = (BaseViewModel) this.target;
                    Throwable throwable = (Throwable) obj;
                    throwable.printStackTrace();
                    viewModel.onError(throwable);
                    return;
                }
            // Applies a SpherePreHook to the card order form. It clears the error flag and fills
            // phone, user, delivery address, slots, selected plan and reasons. It may mark the
            // email as valid, then recomputes whether submit is enabled and posts the Cancelled
            // view state.
            case 16:
                {
                    SphereCardOrderViewModelV2 viewModel = (SphereCardOrderViewModelV2) this.target;
                    SpherePreHook spherePreHook = (SpherePreHook) obj;
                    viewModel.getHasErrorLiveData().setValue(Boolean.FALSE);
                    MutableLiveData<String> phoneLiveData = viewModel.getPhoneLiveData();
                    User user;
                    String name;
                    String phone;
                    // The phone value is the user's name with every match of getNonLetterRegex
                    // replaced by an empty string. If the prehook, user or name is missing, null
                    // is posted instead.
                    if (spherePreHook != null && (user = spherePreHook.getUser()) != null && (name = user.getName()) != null) {
                        phone = viewModel.getNonLetterRegex().replace(name, "");
                    } else {
                        phone = null;
                    }
                    phoneLiveData.setValue(phone);
                    viewModel.getUserLiveData().setValue(spherePreHook != null ? spherePreHook.getUser() : null);
                    User addressUser;
                    PostalAddress address;
                    String addressLine1;
                    if (spherePreHook != null && (addressUser = spherePreHook.getUser()) != null
                            && (address = addressUser.getAddress()) != null) {
                        addressLine1 = address.getAddressLine1();
                    } else {
                        addressLine1 = null;
                    }
                    if (addressLine1 == null) {
                        User fallbackUser;
                        PostalAddress fallbackAddress;
                        if (spherePreHook != null && (fallbackUser = spherePreHook.getUser()) != null) {
                            fallbackAddress = fallbackUser.getAddress();
                        } else {
                            fallbackAddress = null;
                        }
                        if (fallbackAddress != null) {
                            User lineUser;
                            PostalAddress lineAddress;
                            String addressLine2;
                            if (spherePreHook != null && (lineUser = spherePreHook.getUser()) != null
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
                    if (spherePreHook != null && (clearedUser = spherePreHook.getUser()) != null) {
                        clearedAddress = clearedUser.getAddress();
                    } else {
                        clearedAddress = null;
                    }
                    if (clearedAddress != null) {
                        clearedAddress.setAddressLine2(null);
                    }
                    User deliveryUser;
                    PostalAddress deliveryAddress;
                    if (spherePreHook != null && (deliveryUser = spherePreHook.getUser()) != null) {
                        deliveryAddress = deliveryUser.getAddress();
                    } else {
                        deliveryAddress = null;
                    }
                    // This is the same address object that was just changed above, so it already
                    // carries the merged line.
                    viewModel.setDeliveryAddress(deliveryAddress);
                    if (spherePreHook != null) {
                        List<DeliverySlot> deliverySlots = spherePreHook.getDeliverySlots();
                        // Slots are set only when present, so an earlier slot list stays in place
                        // when the prehook has none.
                        if (deliverySlots != null) {
                            viewModel.getSlotsLiveData().setValue(deliverySlots);
                        }
                    }
                    SpherePreHook.RedeliveryOrder redeliveryOrder = spherePreHook.getRedeliveryOrder();
                    // The selected plan is the redelivery order's amount, or null when there is no
                    // order.
                    viewModel.setSelectedPlan(redeliveryOrder != null ? redeliveryOrder.getAmount() : null);
                    MutableLiveData reasonsLiveData = viewModel.getReasonsLiveData();
                    SpherePreHook.RedeliveryOrder redeliveryOrder2 = spherePreHook.getRedeliveryOrder();
                    // Unlike the setValue calls above, postValue delivers later on the main
                    // thread, so observers may see the reasons after the other fields.
                    reasonsLiveData.postValue(redeliveryOrder2 != null ? redeliveryOrder2.getReason() : noReasons);
                    // The flags are built fresh here. Only with the residential address flag on
                    // can a valid identity type set email-valid to TRUE. This branch never sets it
                    // to FALSE.
                    if (FeatureFlags.FeatureFlagsFactory.INSTANCE.createFlags().isSphereResidentialAddressEnabled()) {
                        User identityUser = spherePreHook.getUser();
                        if (identityUser != null) {
                            User.Identity identity = identityUser.getIdentity();
                            if (identity != null && identity.isValidType()) {
                                validIdentity = 1;
                            }
                        }
                        if (validIdentity != 0) {
                            viewModel.getEmailValidLiveData().setValue(Boolean.TRUE);
                        }
                    }
                    // Runs after all fields are set, so the submit state reflects the new values.
                    viewModel.updateSubmitEnabled();
                    viewModel.postState(SphereCardOrderViewModelV2.ViewState.Cancelled.INSTANCE);
                    return;
                }
            // Wraps the activation response in a SuccessState and posts it.
            case 17:
                {
                    BaseViewModel viewModel = (PassportActivationViewModel) this.target;
                    PassportActivateResponse response = (PassportActivateResponse) obj;
                    viewModel.postState(new PassportActivationViewModel.ActivationState.SuccessState(response));
                    return;
                }
            // The emitted Boolean is not read. Every emission pushes TRUE to the loading subject.
            case 18:
                {
                    UsageLogsViewModel viewModel = (UsageLogsViewModel) this.target;
                    Boolean value = (Boolean) obj;
                    viewModel.getLoadingSubject().onNext(Boolean.TRUE);
                    return;
                }
            // Fallback for every other index. The emitted Integer is used directly as the
            // visibility of the no-voucher text, and a null value leaves the view unchanged.
            default:
                {
                    VouchersFragment fragment = (VouchersFragment) this.target;
                    Number visibility = (Integer) obj;
                    if (visibility != null) {
                        int intValue = visibility.intValue();
                        TextView textView = fragment.noVoucherText;
                        textView.setVisibility(intValue);
                    }
                    return;
                }
        }
    }
}
