/*
 * Routes LiveData emissions to one of seven screen-specific handlers, chosen by an integer kind.
 * The constructor pairs a target with that kind, and onChanged() switches on it, casts both the
 * target and the emitted value to the types that branch expects, then updates views, shows a
 * dialog or navigates. Kinds 0 to 5 cover booking confirmation, a bill subscription dialog,
 * network diagnosis plan and speed-test states, country selection and a card order form. Any other
 * kind treats the value as a voucher list. A kind paired with the wrong target, or observing
 * LiveData of another type, fails with a ClassCastException on the first emission.
 */
package app.callbacks5;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.analytics.sphere.SphereCardTracker;
import app.binding.LottieButtonsBinding;
import app.binding.SubscriptionFormBindingBase;
import app.booking.EventBookOrderResponse;
import app.core.Preconditions;
import app.model2.Country;
import app.model2.Currency;
import app.ralretor.RalreTorViewModel;
import app.ui.billing.DialogActionListener;
import kotlin.collections.CollectionsKt;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventBookConfirmationFragment;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.SubscriptionBillFragment;
import com.alsabex.selfcare.ui.dialog.CustomDialog;
import com.alsabex.selfcare.util.webview.WebViewActivity;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ReportDiagnosisFragment;
import com.alsabex.selfcare.v2.sphere.instrumentation.CardType;
import com.alsabex.selfcare.v2.sphere.view.dashboard.countryselect.SphereCountriesAdapter;
import com.alsabex.selfcare.v2.sphere.view.dashboard.countryselect.SphereSelectCountryFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderViewModelV2;
import com.alsabex.selfcare.v2.vouchers.view.VouchersFragment;

import viewmodel.SphereCountriesViewModel;
import subscription.BillSubscriptionResponse;
import vouchers.VouchersAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FragmentObserver implements Observer {
    /**
     * Picks the branch in onChanged(). It is fixed at construction, so one instance always handles
     * the same screen.
     */
    public final int kind;

    /**
     * Fragment or view model the emission is applied to, cast per branch.
     */
    public final Object target;

    public FragmentObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        // Stays null so that, in case 0, a missing payment result compares as null against
        // "redirect" and takes the non-redirect path.
        String str = null;
        // Default visibility for the error label in case 3; only that branch reassigns it.
        int i2 = View.VISIBLE;
        switch (i) {
            case 0:
                EventBookConfirmationFragment eventBookConfirmationFragment = (EventBookConfirmationFragment) this.target;
                EventBookOrderResponse eventBookOrderResponse = (EventBookOrderResponse) obj;
                Preconditions.checkNotNullParameter(eventBookConfirmationFragment, "this$0");
                Preconditions.checkNotNullMessage(eventBookOrderResponse, "it");
                EventBookOrderResponse.PaymentDebitResponse.Result result = eventBookOrderResponse.getPaymentDebitResponse().getResult();
                // A payment result whose action equals "redirect" opens a web view on the returned
                // URL. A null result or any other action shows the processing dialog instead.
                if (Preconditions.equalsNullable(result != null ? result.getAction() : str, "redirect")) {
                    EventBookOrderResponse.PaymentDebitResponse.Result.ActionObj actionObj = result.getActionObj();
                    Preconditions.checkNotNull(actionObj);
                    String url = actionObj.getUrl();
                    String orderId = eventBookOrderResponse.getOrderId();
                    // The web view gets the payment URL, a fixed exit URL and the order id. It is
                    // started for a result with request code 100, so the outcome comes back to the
                    // fragment's onActivityResult.
                    Intent intent = new Intent(eventBookConfirmationFragment.getActivity(), WebViewActivity.class);
                    intent.putExtra("x-url", url);
                    intent.putExtra("exit_url", "https://checkout.example");
                    intent.putExtra("order_id", orderId);
                    eventBookConfirmationFragment.startActivityForResult(intent, 100);
                    eventBookConfirmationFragment.getPromoCodeTracker().trackNextPage();
                } else {
                    eventBookConfirmationFragment.showProcessingDialog();
                }
                // Runs on both paths, so the item-opened event is tracked with the current valid
                // promo code and order id whether or not a redirect happened.
                String validPromoCode = eventBookConfirmationFragment.getValidPromoCode();
                eventBookConfirmationFragment.getPromoCodeTracker().trackItemOpened(validPromoCode, eventBookOrderResponse.getOrderId());
                return;
            case 1:
                SubscriptionBillFragment subscriptionBillFragment = (SubscriptionBillFragment) this.target;
                BillSubscriptionResponse billSubscriptionResponse = (BillSubscriptionResponse) obj;
                int i3 = SubscriptionBillFragment.DEFAULT_POSITION;
                Preconditions.checkNotNullParameter(subscriptionBillFragment, "this$0");
                Preconditions.checkNotNullMessage(billSubscriptionResponse, "it");
                // Builds a non-cancelable dialog from the response's title, message and button
                // text, so back press or an outside tap cannot dismiss it. Its primary button is
                // handled by a DialogActionListener bound to this fragment.
                DialogActionListener listener = new DialogActionListener(subscriptionBillFragment);
                CustomDialog.DialogConfig dialogConfig = new CustomDialog.DialogConfig();
                dialogConfig.title = billSubscriptionResponse.getTitle();
                dialogConfig.setMessage(billSubscriptionResponse.getMessage());
                dialogConfig.primaryText = billSubscriptionResponse.getActionButtonText();
                dialogConfig.primaryHandler = listener;
                dialogConfig.cancelable = false;
                dialogConfig.launch(subscriptionBillFragment.getContext());
                return;
            case 2:
                RalreTorFragment ralreTorFragment = (RalreTorFragment) this.target;
                RalreTorViewModel.PlanState planState = (RalreTorViewModel.PlanState) obj;
                int i4 = RalreTorFragment.defaultCode;
                Preconditions.checkNotNullParameter(ralreTorFragment, "this$0");
                LottieButtonsBinding lottieButtonsBinding = ralreTorFragment.dataBalViewBinding;
                if (lottieButtonsBinding != null) {
                    // Only a BasePlan state gets the base-plan subtitle. Every other state,
                    // including null, gets the general data balance title.
                    lottieButtonsBinding.subtitleText.setText(planState instanceof RalreTorViewModel.PlanState.BasePlan ? ralreTorFragment.getString(R.string.network_diagnosis_data_balance_title_base) : ralreTorFragment.getString(R.string.network_diagnosis_data_balance_title));
                    return;
                } else {
                    // Reports the uninitialized binding. The throw null after it makes sure this
                    // branch never falls through to the next case.
                    Preconditions.throwUninitialized("dataBalViewBinding");
                    throw null;
                }
            case 3:
                ReportDiagnosisFragment reportDiagnosisFragment = (ReportDiagnosisFragment) this.target;
                RalreTorViewModel.SpeedTestRunState speedTestRunState = (RalreTorViewModel.SpeedTestRunState) obj;
                int i5 = ReportDiagnosisFragment.initialValue;
                Preconditions.checkNotNullParameter(reportDiagnosisFragment, "this$0");
                SubscriptionFormBindingBase subscriptionFormBindingBase = reportDiagnosisFragment.binding;
                if (subscriptionFormBindingBase != null) {
                    TextView textView = subscriptionFormBindingBase.hintLabel;
                    // The question switches to its "attached" variant once a speed test is running
                    // or completed. Pending, idle, null or any other state keeps the base
                    // question.
                    textView.setText((speedTestRunState instanceof RalreTorViewModel.SpeedTestRunState.CompletedState) || (speedTestRunState instanceof RalreTorViewModel.SpeedTestRunState.RunningState) ? reportDiagnosisFragment.getString(R.string.report_diagnosis_question4_attached) : reportDiagnosisFragment.getString(R.string.report_diagnosis_question4));
                    TextView textView2 = subscriptionFormBindingBase.errorLabel;
                    // The error label is visible only while pending or idle; any other state
                    // hides it.
                    if (!(speedTestRunState instanceof RalreTorViewModel.SpeedTestRunState.PendingState) && !(speedTestRunState instanceof RalreTorViewModel.SpeedTestRunState.IdleState)) {
                        i2 = View.GONE;
                    }
                    textView2.setVisibility(i2);
                    // Pending and completed states hide the frequency group and divider; every
                    // other state shows them. For example, RunningState gives the attached hint, a
                    // hidden error label and a visible frequency group.
                    if ((speedTestRunState instanceof RalreTorViewModel.SpeedTestRunState.PendingState) || (speedTestRunState instanceof RalreTorViewModel.SpeedTestRunState.CompletedState)) {
                        subscriptionFormBindingBase.frequencyGroup.setVisibility(View.GONE);
                        subscriptionFormBindingBase.dividerView.setVisibility(View.GONE);
                        return;
                    }
                    subscriptionFormBindingBase.frequencyGroup.setVisibility(View.VISIBLE);
                    subscriptionFormBindingBase.dividerView.setVisibility(View.VISIBLE);
                    return;
                }
                Preconditions.throwUninitialized("binding");
                throw null;
            case 4:
                SphereSelectCountryFragment sphereSelectCountryFragment = (SphereSelectCountryFragment) this.target;
                SphereCountriesViewModel.Event event = (SphereCountriesViewModel.Event) obj;
                int i6 = SphereSelectCountryFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(sphereSelectCountryFragment, "this$0");
                if (event instanceof SphereCountriesViewModel.Event.CountriesLoaded) {
                    // Builds the top-country list in the catalog's top-country order, skipping any
                    // code missing from the full country map. For example, top codes [A, B] with
                    // only A in the map give a one-element list.
                    ArrayList arrayList = new ArrayList();
                    SphereCountriesViewModel.Event.CountriesLoaded countriesLoaded = (SphereCountriesViewModel.Event.CountriesLoaded) event;
                    Map<String, Country> countryMap = countriesLoaded.getCatalog().getAllCountries();
                    for (Object code : countriesLoaded.getCatalog().getTopCountries()) {
                        Country country = countryMap.get((String) code);
                        if (country != null) {
                            arrayList.add(country);
                        }
                    }
                    SphereCountriesAdapter sphereCountriesAdapter = sphereSelectCountryFragment._adapter;
                    if (sphereCountriesAdapter != null) {
                        // The adapter receives the top list as allCountries and a snapshot of
                        // every country in the map as the initial search results.
                        List countryValues = CollectionsKt.toList(countryMap.values());
                        Currency baseCurrency = countriesLoaded.getCatalog().getCurrencies().getBase();
                        Map<String, Currency> currencies = countriesLoaded.getCatalog().getCurrencies().getAll();
                        Preconditions.checkNotNullParameter(baseCurrency, "baseCurrency");
                        Preconditions.checkNotNullParameter(currencies, "currencies");
                        sphereCountriesAdapter.setAllCountries(arrayList);
                        sphereCountriesAdapter.setSearchResults(countryValues);
                        sphereCountriesAdapter.baseCurrency = baseCurrency;
                        sphereCountriesAdapter.setCurrencyRates(currencies);
                        // Passes the current searching flag back to its own setter after the new
                        // lists and rates are in place, so the setter's work runs again against
                        // the new data.
                        sphereCountriesAdapter.setSearching(sphereCountriesAdapter.getSearching());
                    } else {
                        Preconditions.throwUninitialized("_adapter");
                        throw null;
                    }
                } else if (event instanceof SphereCountriesViewModel.Event.ForexSelected) {
                    // Tracking needs a selected country with a code and a non-null card type. Any
                    // null along that chain skips tracking, but the result is still delivered.
                    Country country2 = sphereSelectCountryFragment.getViewModel().getSelectedCountry();
                    if (country2 != null) {
                        String code = country2.getCode();
                        if (code != null) {
                            CardType cardType = sphereSelectCountryFragment.getCardType();
                            if (cardType != null) {
                                sphereSelectCountryFragment.getCardTypeStore().trackCurrencyCountryClicked(cardType, code);
                            }
                        }
                    }
                    // The result intent carries the selected country, which may be null, and the
                    // forex value from the event.
                    Intent intent2 = new Intent();
                    intent2.putExtra("selected_country", sphereSelectCountryFragment.getViewModel().getSelectedCountry());
                    intent2.putExtra("forex", ((SphereCountriesViewModel.Event.ForexSelected) event).getForex());
                    Fragment targetFragment2 = sphereSelectCountryFragment.getTargetFragment();
                    if (targetFragment2 != null) {
                        // The result goes straight to the target fragment with request code 100
                        // and RESULT_OK. The screen then closes through back navigation.
                        targetFragment2.onActivityResult(100, Activity.RESULT_OK, intent2);
                    }
                    // Back navigation runs whether or not a target fragment received the result.
                    // With no activity attached, nothing closes.
                    ComponentActivity activity = sphereSelectCountryFragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                        return;
                    }
                    return;
                } else {
                    return;
                }
                return;
            case 5:
                SphereCardOrderViewModelV2 sphereCardOrderViewModelV2 = (SphereCardOrderViewModelV2) this.target;
                Boolean bool = (Boolean) obj;
                Preconditions.checkNotNullParameter(sphereCardOrderViewModelV2, "this$0");
                // The emitted Boolean is not read. Any change, true or false, makes the view model
                // recompute its submit-enabled state from its own data.
                sphereCardOrderViewModelV2.updateSubmitEnabled();
                return;
            default:
                VouchersFragment vouchersFragment = (VouchersFragment) this.target;
                List list = (List) obj;
                int i7 = VouchersFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(vouchersFragment, "this$0");
                // A null list or a missing adapter is ignored. Otherwise the adapter's own list is
                // cleared and refilled in place, so the adapter keeps the same list instance, and
                // the whole list is then redrawn.
                if (list != null) {
                    VouchersAdapter vouchersAdapter = vouchersFragment.getAdapter();
                    if (vouchersAdapter != null) {
                        List list2 = vouchersAdapter.getVouchers();
                        list2.clear();
                        list2.addAll(list);
                        vouchersAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
