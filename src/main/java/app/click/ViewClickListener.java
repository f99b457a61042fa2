/*
 * Routes a view click to one of twenty-one actions, picked by the integer type fixed at
 * construction. The owner is cast to the class that case expects, so a listener built with the
 * wrong owner for its type fails with a ClassCastException on the first click. Most cases forward
 * straight to a method on the owning fragment, adapter, view holder or dialog. A few first build a
 * bundle and open another screen, apply or remove a promo code, or log a tracking event. Types 0
 * to 19 each have their own case, and any other value dismisses the owner as a DialogFragment.
 */
package app.click;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.animation.ObservableRetryTransformer;
import app.booking.PromoCodeRequest;
import app.callbacks4.BillHistoryAdapter;
import app.callbacks6.ResultHandler;
import app.core.Preconditions;
import app.notifications.ui.CallbackDispatcher;
import app.support4.NotificationHelper;
import app.support4.SupportManager;
import app.util.AppUtils;
import app.tracking.PriveRiaTracker;
import app.sphere3.SphereBaseSuccessFragment;
import pinreset.NavParent;
import pinreset.PinResetConfirmFragment;
import map.FragmentNavigator;

import com.alsabex.instrumentation.clevertap.Item;
import com.alsabex.selfcare.discover.landing.DiscoverLandingAdapter;
import com.alsabex.selfcare.discover.movies.MoviesNearbyFragment;
import com.alsabex.selfcare.tellelin.TelleLinFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventBookConfirmationFragment;
import com.alsabex.selfcare.noncircles.ui.sistic.viewmodel.EventBookConfirmationViewModel;
import com.alsabex.selfcare.ui.dashboard.paynow.OutstandingBillCardViewGraphApiV2;
import com.alsabex.selfcare.ui.fragment.registration.CountryItemAdapter;
import com.alsabex.selfcare.v2.consent.ConsentWebviewFragment;
import com.alsabex.selfcare.v2.ecosystem.pg.view.viewholders.AbsPollViewHolder;
import com.alsabex.selfcare.v2.priveria.view.PriveRiaNewOrderSummaryFragment;
import com.alsabex.selfcare.v2.faq.view.SectionsFragment;
import com.alsabex.selfcare.v2.insurance.view.InsuranceHomeFragment;
import com.alsabex.selfcare.v2.multisim.view.MultiSimDeliveryDetailsFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ReportDiagnosisFragment;
import com.alsabex.selfcare.v2.ralnenor.view.productdescription.RalneNorOrderFragment;
import com.alsabex.selfcare.v2.speedtest.view.SpeedTestFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereDeliverySlotBottomSheet;

import priveria.PriveRiaViewModel;



import androidx.fragment.app.DialogFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick. It is final and set only in the constructor, so one instance
     * always performs the same action.
     */
    public final int type;
    /**
     * The object the click acts on. Its runtime class must match the class that the chosen type's
     * case casts it to.
     */
    public final Object owner;

    public ViewClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                BaseDiscoverDialog baseDiscoverDialog = (BaseDiscoverDialog) owner;
                int dialogCode = BaseDiscoverDialog.Companion.getDEFAULT_CODE();
                // Fails fast on a null owner, before any method is called on it. Every case except
                // 6 and 9 does the same check.
                Preconditions.checkNotNullParameter(baseDiscoverDialog, "this$0");
                baseDiscoverDialog.onCloseRequested();
                return;
            case 1:
                DiscoverLandingAdapter discoverLandingAdapter = (DiscoverLandingAdapter) owner;
                Preconditions.checkNotNullParameter(discoverLandingAdapter, "this$0");
                // The adapter only reports the click. The callback it holds decides what "view
                // all" opens.
                discoverLandingAdapter.getCallback().onViewAllClicked();
                return;
            case 2:
                MoviesNearbyFragment moviesNearbyFragment = (MoviesNearbyFragment) owner;
                int moviesFlag = MoviesNearbyFragment.defaultFlag;
                Preconditions.checkNotNullParameter(moviesNearbyFragment, "this$0");
                // The tracking call comes before the navigation call, and the null second argument
                // is passed through as is.
                moviesNearbyFragment.trackMoviesClick("bfe9b001-03ef-4b95-9043-947996ec1413", null);
                moviesNearbyFragment.returnToMoviesSubPage();
                return;
            case 3:
                TelleLinFragment telleLinFragment = (TelleLinFragment) owner;
                int telleLinValue = TelleLinFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(telleLinFragment, "this$0");
                SupportManager supportManager = NotificationHelper.supportManager;
                // The shared support manager must be set before this button is used. If it is
                // still null the click throws instead of opening the article.
                if (supportManager == null) {
                    Preconditions.throwUninitialized("zendeskSupport");
                    throw null;
                }
                Context requireContext = telleLinFragment.requireContext();
                Preconditions.checkNotNullMessage(requireContext, "requireContext()");
                // Opens the article with this fixed id in the fragment's context. The two trailing
                // nulls are passed through unchanged.
                supportManager.openArticle(requireContext, 900000964906L, null, null);
                return;
            case 4:
                EventBookConfirmationFragment eventBookConfirmationFragment = (EventBookConfirmationFragment) owner;
                int properties = EventBookConfirmationFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(eventBookConfirmationFragment, "this$0");
                // A non-null promoDiscount means a code is already applied, so the button acts as
                // "remove". Otherwise it acts as "apply" and sends the typed code for validation.
                if (eventBookConfirmationFragment.promoDiscount != null) {
                    // Undoes the applied code: drops the discount, restores the button label,
                    // recomputes the summary, hides the status and hands back an empty, editable
                    // input.
                    eventBookConfirmationFragment.promoDiscount = null;
                    Button button = eventBookConfirmationFragment.applyCodeButton;
                    if (button == null) {
                        Preconditions.throwUninitialized("btnApplyCode");
                        throw null;
                    }
                    button.setText(R.string.btn_apply);
                    eventBookConfirmationFragment.updatePriceSummary();
                    TextView textView = eventBookConfirmationFragment.promoStatusText;
                    if (textView == null) {
                        Preconditions.throwUninitialized("tvPromoStatus");
                        throw null;
                    }
                    // INVISIBLE, not GONE, so the status text keeps its space and the
                    // layout does not shift.
                    textView.setVisibility(View.INVISIBLE);
                    EditText editText = eventBookConfirmationFragment.promoCodeInput;
                    if (editText == null) {
                        Preconditions.throwUninitialized("etPromoCode");
                        throw null;
                    }
                    editText.setEnabled(true);
                    EditText editText2 = eventBookConfirmationFragment.promoCodeInput;
                    if (editText2 == null) {
                        Preconditions.throwUninitialized("etPromoCode");
                        throw null;
                    }
                    editText2.setText("");
                } else {
                    EditText editText3 = eventBookConfirmationFragment.promoCodeInput;
                    if (editText3 == null) {
                        Preconditions.throwUninitialized("etPromoCode");
                        throw null;
                    }
                    // The text is sent exactly as typed, with no check here for an empty string.
                    String promoCode = editText3.getText().toString();
                    EventBookConfirmationViewModel viewModel = eventBookConfirmationFragment.getViewModel();
                    String eventCode = eventBookConfirmationFragment.eventCode;
                    Preconditions.checkNotNull(eventCode);
                    // The total this call returns is the amount sent in the validation request.
                    BigDecimal updatePriceSummary = eventBookConfirmationFragment.updatePriceSummary();
                    Objects.requireNonNull(viewModel);
                    Preconditions.checkNotNullParameter(promoCode, "promoCode");
                    // The request carries the total, the event code and the currency code "SGD".
                    // The subscription is added to viewModel.disposables, so it is disposed along
                    // with the view model's other subscriptions. Success and error go to the two
                    // handlers built with code 3.
                    io.reactivex.rxkotlin.DisposableKt.plusAssign(viewModel.disposables, viewModel.getRepository().validatePromoCode(promoCode, new PromoCodeRequest(updatePriceSummary, eventCode, "SGD")).compose(new ObservableRetryTransformer(0L)).subscribe(new CallbackDispatcher(viewModel, 3), new ResultHandler(viewModel, 3)));
                    // Only the apply path tracks the code, with true; the remove path above sends
                    // no tracking.
                    eventBookConfirmationFragment.getPromoCodeTracker().trackPromoCode(promoCode, true);
                }
                return;
            case 5:
                BillHistoryAdapter billHistoryAdapter = (BillHistoryAdapter) owner;
                Preconditions.checkNotNullParameter(billHistoryAdapter, "this$0");
                Bundle bundle = new Bundle();
                // Bundle.putParcelableArrayList takes an ArrayList, so the adapter's history is
                // copied into a new one before it is handed to the next screen.
                bundle.putParcelableArrayList("bill_history", new ArrayList<>(billHistoryAdapter.billHistory));
                FragmentNavigator fragmentNavigator = billHistoryAdapter.listener;
                // With no listener attached the click does nothing. Otherwise screen id 2027 is
                // created with the history bundle and false.
                if (fragmentNavigator != null) {
                    fragmentNavigator.createFragment(2027, false, bundle);
                }
                return;
            case 6:
                ((OutstandingBillCardViewGraphApiV2) owner).onPayNowClicked(view);
                return;
            case 7:
                CountryItemAdapter countryItemAdapter = (CountryItemAdapter) owner;
                int footerIndex = CountryItemAdapter.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(countryItemAdapter, "this$0");
                // Asks the adapter to update with true. Unlike most cases, nothing else happens on
                // this click.
                countryItemAdapter.update(true);
                return;
            case 8:
                ConsentWebviewFragment consentWebviewFragment = (ConsentWebviewFragment) owner;
                int consentValue = ConsentWebviewFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(consentWebviewFragment, "this$0");
                consentWebviewFragment.loadNextUrl();
                return;
            case 9:
                // Unlike the other cases, there is no null check on the owner here. A missing
                // callback makes the click do nothing.
                AbsPollViewHolder pollViewHolder = (AbsPollViewHolder) owner;
                // The tapped option tells the choice: the first ("dope") option or the second.
                if (pollViewHolder.getCallback() != null) {
                    pollViewHolder.getCallback().onPollOptionSelected(pollViewHolder.getAdapterPosition(), pollViewHolder.getPoll(), view.getId() == R.id.rlDope);
                }
                return;
            case 10:
                PriveRiaNewOrderSummaryFragment priveRiaNewOrderSummaryFragment = (PriveRiaNewOrderSummaryFragment) owner;
                int summaryValue = PriveRiaNewOrderSummaryFragment.DEFAULT_INT;
                Preconditions.checkNotNullParameter(priveRiaNewOrderSummaryFragment, "this$0");
                PriveRiaTracker tracker = priveRiaNewOrderSummaryFragment.getTracker();
                Button button2 = priveRiaNewOrderSummaryFragment.orderNow;
                if (button2 == null) {
                    Preconditions.throwUninitialized("orderNow");
                    throw null;
                }
                // The tracker receives the button's current label, the summary item's localized
                // name and the view model's SIM count, all read before loading starts.
                String buttonText = button2.getText().toString();
                Item item = Item.PriveRiaSummary;
                Context requireContext2 = priveRiaNewOrderSummaryFragment.requireContext();
                Preconditions.checkNotNullMessage(requireContext2, "requireContext()");
                tracker.trackPurchaseButtonClick(buttonText, item.getLocalizedName(requireContext2), priveRiaNewOrderSummaryFragment.getViewModel().simCount);
                // Tracking happens first, then the view model is asked to fetch the order summary.
                priveRiaNewOrderSummaryFragment.getViewModel().load(true, PriveRiaViewModel.PriveRiaAction.FetchSummary.INSTANCE);
                return;
            case 11:
                SectionsFragment sectionsFragment = (SectionsFragment) owner;
                int sectionsCode = SectionsFragment.DEFAULT_CODE;
                Preconditions.checkNotNullParameter(sectionsFragment, "this$0");
                sectionsFragment.openContactUs();
                return;
            case 12:
                InsuranceHomeFragment insuranceHomeFragment = (InsuranceHomeFragment) owner;
                int insuranceValue = InsuranceHomeFragment.ZERO4;
                Preconditions.checkNotNullParameter(insuranceHomeFragment, "this$0");
                // Tracks the click before opening the deeplink screen.
                insuranceHomeFragment.getInsuranceService().trackRootNextClick();
                insuranceHomeFragment.openDeeplinkFragment();
                return;
            case 13:
                MultiSimDeliveryDetailsFragment multiSimDeliveryDetailsFragment = (MultiSimDeliveryDetailsFragment) owner;
                int multiSimFlag = MultiSimDeliveryDetailsFragment.defaultFlag;
                Preconditions.checkNotNullParameter(multiSimDeliveryDetailsFragment, "this$0");
                // A null SIM list leaves the click with no effect, because the bottom sheet is
                // only built when there are items to pass.
                List list = multiSimDeliveryDetailsFragment.getViewModel().getSims();
                if (list != null) {
                    SphereDeliverySlotBottomSheet sphereDeliverySlotBottomSheet = new SphereDeliverySlotBottomSheet();
                    Bundle bundle2 = new Bundle();
                    bundle2.putParcelableArrayList("items", new ArrayList<>(list));
                    sphereDeliverySlotBottomSheet.setArguments(bundle2);
                    // Setting this fragment as target with request code 10206 lets the bottom
                    // sheet return its result through the Android fragment target mechanism.
                    sphereDeliverySlotBottomSheet.setTargetFragment(multiSimDeliveryDetailsFragment, 10206);
                    // Shown under the tag "SphereDeliverySlotBottomSheet", which is the same tag
                    // the product order case below uses.
                    AppUtils.showDialogIfAdded(multiSimDeliveryDetailsFragment, sphereDeliverySlotBottomSheet, "SphereDeliverySlotBottomSheet", null, 4);
                    return;
                }
                return;
            case 14:
                RalreTorFragment ralreTorFragment = (RalreTorFragment) owner;
                int diagnosisCode = RalreTorFragment.defaultCode;
                Preconditions.checkNotNullParameter(ralreTorFragment, "this$0");
                // One button serves both actions. The view model picks start or stop.
                ralreTorFragment.getViewModel().startOrStop();
                return;
            case 15:
                ReportDiagnosisFragment reportDiagnosisFragment = (ReportDiagnosisFragment) owner;
                int reportValue = ReportDiagnosisFragment.initialValue;
                Preconditions.checkNotNullParameter(reportDiagnosisFragment, "this$0");
                reportDiagnosisFragment.getViewModel().publishResults();
                return;
            case 16:
                RalneNorOrderFragment ralneNorOrderFragment = (RalneNorOrderFragment) owner;
                RalneNorOrderFragment.Companion companion = RalneNorOrderFragment.Companion;
                Preconditions.checkNotNullParameter(ralneNorOrderFragment, "this$0");
                // The delivery click is tracked before the product list is checked, so it is
                // logged even when the list is null and no sheet opens.
                ralneNorOrderFragment.getApi().trackDeliveryClick();
                List list2 = ralneNorOrderFragment.getViewModel().getProducts();
                if (list2 != null) {
                    SphereDeliverySlotBottomSheet sphereDeliverySlotBottomSheet2 = new SphereDeliverySlotBottomSheet();
                    Bundle bundle3 = new Bundle();
                    bundle3.putParcelableArrayList("items", new ArrayList<>(list2));
                    sphereDeliverySlotBottomSheet2.setArguments(bundle3);
                    // Same bottom sheet as the SIM case, but fed the product list and targeted
                    // with request code 1.
                    sphereDeliverySlotBottomSheet2.setTargetFragment(ralneNorOrderFragment, 1);
                    AppUtils.showDialogIfAdded(ralneNorOrderFragment, sphereDeliverySlotBottomSheet2, "SphereDeliverySlotBottomSheet", null, 4);
                    return;
                }
                return;
            case 17:
                SpeedTestFragment speedTestFragment = (SpeedTestFragment) owner;
                int speedTestIndex = SpeedTestFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(speedTestFragment, "this$0");
                // Runs the fragment's share action for the speed test result.
                speedTestFragment.shareToInstagram();
                return;
            case 18:
                SphereBaseSuccessFragment sphereBaseSuccessFragment = (SphereBaseSuccessFragment) owner;
                int successMargin = SphereBaseSuccessFragment.DEFAULT_MARGIN;
                Preconditions.checkNotNullParameter(sphereBaseSuccessFragment, "this$0");
                sphereBaseSuccessFragment.onContinue();
                return;
            case 19:
                PinResetConfirmFragment pinResetConfirmFragment = (PinResetConfirmFragment) owner;
                int pinResetValue = PinResetConfirmFragment.INITIAL_VALUE;
                Preconditions.checkNotNullParameter(pinResetConfirmFragment, "this$0");
                NavParent navParent = pinResetConfirmFragment.navParent;
                if (navParent == null) {
                    Preconditions.throwUninitialized("navParent");
                    throw null;
                }
                // Tells the parent the lock has expired. An unset navParent throws rather than
                // silently skipping.
                navParent.onLockExpired();
                return;
            // Reached for any type outside 0 to 19, including negatives, so the owner must then be
            // a DialogFragment.
            default:
                // Any dialog fragment target is closed.
                DialogFragment dialogFragment = (DialogFragment) owner;
                Preconditions.checkNotNullParameter(dialogFragment, "this$0");
                dialogFragment.dismiss();
                return;
        }
    }
}
