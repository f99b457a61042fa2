/*
 * Implements a single LiveData Observer whose id, fixed at construction, picks which screen update
 * onChanged performs on the stored target; ids 0 through 11 each have a branch and any other value
 * runs the PIN branch. Each branch casts the target to the fragment, activity or view binding it
 * expects and casts the emitted value to its own type, so the id and the target's type must be
 * paired correctly or a ClassCastException follows. Many branches read view fields of the target
 * and, when one is still null, call Preconditions.throwUninitialized and throw, so the observer
 * must only receive values after those views have been assigned.
 */
package app.discoversearch;

import android.os.Build;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.observers2.TextListAdapter;
import app.binding.CardActionsBindingBase;
import app.binding.LayoutBillHistoryBinding;
import app.binding.PaymentFormBinding;
import app.binding.FragmentBaseMvvmBinding;
import app.binding.FragmentSphereEmailVerificationBinding;
import app.clicks.poll.PollClickListener;
import app.core.Preconditions;
import app.tellelin.TelleLinResponse;
import reinstate.ReinstateViewModel;

import com.alsabex.selfcare.discover.search.DiscoverSearchFragment;
import com.alsabex.selfcare.tellelin.TelleLinFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventTimingsFragment;
import com.alsabex.selfcare.noncircles.ui.sistic.viewmodel.EventTimingViewModel;
import com.alsabex.selfcare.ui.activity.BaseFragmentActivity;
import com.alsabex.selfcare.ui.bills.IntlBillHistory;
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager;
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment;
import com.alsabex.selfcare.v2.dashboard.etc.rt.ReinstateTerminateFragment;
import com.alsabex.selfcare.v2.ralnenor.view.productdescription.RalneNorOrderFragment;
import com.alsabex.selfcare.v2.ralnenor.view.productdescription.RalneNorOrderViewModel;
import com.alsabex.selfcare.v2.sphere.instrumentation.CardType;
import com.alsabex.selfcare.v2.sphere.service.model.Card;
import com.alsabex.selfcare.v2.sphere.view.dashboard.SphereDashboardFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStartFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.SphereEmailVerificationFragment;
import com.alsabex.selfcare.v2.sphere.view.pin.reset.SpherePinResetFragment;
import com.alsabex.selfcare.v2.sphere.widget.CardActionView;
import com.alsabex.selfcare.v2.sphere.widget.SphereAddressBlock;

import android.app.Dialog;

import kotlin.text.StringsKt;

import logging.Logger;

import java.text.DecimalFormat;
import java.util.List;

import kotlin.collections.EmptyList;

public final class LiveDataDispatcher implements Observer {
    // Selects which observer body onChanged runs
    public final int id;
    /**
     * Receiver for the chosen branch, typed as Object so one class can serve fragments, an
     * activity and view bindings; each branch casts it back.
     */
    public final Object target;

    /**
     * Target comes first and the branch id second; the pairing is not checked here, only when
     * onChanged casts.
     */
    public LiveDataDispatcher(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Local copies of the visibility constants: case 9 uses i as its hidden value and case 3
        // uses i2 as its shown value.
        int i = View.GONE;
        int i2 = View.VISIBLE;
        // z starts true for every call; cases 1 and 5 clear it when a string is non-empty, and
        // case 9 reads it unchanged as the enabled value for an ACTIVE card.
        boolean z = true;
        switch (this.id) {
            // Logs the emitted Throwable and turns the search fragment's loading state off.
            case 0:
                DiscoverSearchFragment discoverSearchFragment = (DiscoverSearchFragment) this.target;
                Throwable th2 = (Throwable) obj;
                int i3 = DiscoverSearchFragment.INITIAL_INDEX;
                Preconditions.checkNotNullParameter(discoverSearchFragment, "this$0");
                Logger.tree.error(th2);
                discoverSearchFragment.setLoading(false);
                return;
            // Fills the plan screen from a TelleLinResponse; a null response or null data returns
            // before any view is touched.
            case 1:
                TelleLinFragment telleLinFragment = (TelleLinFragment) this.target;
                TelleLinResponse telleLinResponse = (TelleLinResponse) obj;
                Preconditions.checkNotNullParameter(telleLinFragment, "this$0");
                if (telleLinResponse == null) {
                    return;
                }
                TelleLinResponse.Data data = telleLinResponse.getData();
                if (data == null) {
                    return;
                }
                TextListAdapter viewAdapter = telleLinFragment.getViewAdapter();
                List<String> basePlanDetails = data.getBasePlanDetails();
                // A missing plan-details list becomes an empty list, so the adapter is cleared
                // instead of keeping the previous rows.
                List items = basePlanDetails == null ? EmptyList.INSTANCE : basePlanDetails;
                // Clearing before adding makes the adapter hold exactly the latest list, and
                // notifyDataSetChanged then redraws every row.
                viewAdapter.items.clear();
                viewAdapter.items.addAll(items);
                viewAdapter.notifyDataSetChanged();
                TextView textView = telleLinFragment.headerTitleView;
                if (textView == null) {
                    Preconditions.throwUninitialized("tvHeaderTitle");
                    throw null;
                }
                TelleLinResponse.OfferDetails offerDetails = data.getOfferDetails();
                textView.setText(offerDetails != null ? offerDetails.getTitle() : null);
                TelleLinResponse.CustomerInfo customerInfo = data.getCustomerInfo();
                if (customerInfo != null) {
                    String name = customerInfo.getName();
                    if (name != null) {
                        // Names shorter than eight characters are personalised, e.g. a
                        // five-character name N gives N + "'s plan", while a name of eight or more
                        // gives "Your plan"; a null customer or name leaves the header text
                        // unchanged.
                        String cardHeader = name.length() < 8 ? name + "'s plan" : "Your plan";
                        TextView textView2 = telleLinFragment.cardHeaderView;
                        if (textView2 == null) {
                            Preconditions.throwUninitialized("tvCardHeader");
                            throw null;
                        }
                        textView2.setText(cardHeader);
                    }
                }
                TextView textView3 = telleLinFragment.cardTitleView;
                if (textView3 == null) {
                    Preconditions.throwUninitialized("tvCardTitle");
                    throw null;
                }
                TelleLinResponse.OfferDetails offerDetails2 = data.getOfferDetails();
                TelleLinResponse.Product product5;
                String productTitle;
                // The product title is read from offerDetails.product; if either level is missing,
                // the title view gets null text.
                if (offerDetails2 != null && (product5 = offerDetails2.getProduct()) != null) {
                    productTitle = product5.getTitle();
                } else {
                    productTitle = null;
                }
                textView3.setText(productTitle);
                TelleLinResponse.OfferDetails offerDetails3 = data.getOfferDetails();
                if (offerDetails3 != null) {
                    TelleLinResponse.Product product4 = offerDetails3.getProduct();
                    if (product4 != null) {
                        String subtitle = product4.getSubtitle();
                        if (subtitle != null) {
                            // z is true here only for an empty subtitle, which hides the
                            // description; a non-empty subtitle is shown. A null product or
                            // subtitle skips this block and leaves the description's visibility as
                            // it was.
                            if (subtitle.length() != 0) {
                                z = false;
                            }
                            if (z) {
                                TextView textView4 = telleLinFragment.cardDescView;
                                if (textView4 == null) {
                                    Preconditions.throwUninitialized("tvCardDesc");
                                    throw null;
                                }
                                textView4.setVisibility(View.GONE);
                            } else {
                                TextView textView5 = telleLinFragment.cardDescView;
                                if (textView5 == null) {
                                    Preconditions.throwUninitialized("tvCardDesc");
                                    throw null;
                                }
                                textView5.setText(subtitle);
                                TextView textView6 = telleLinFragment.cardDescView;
                                if (textView6 == null) {
                                    Preconditions.throwUninitialized("tvCardDesc");
                                    throw null;
                                }
                                textView6.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                RecyclerView recyclerView = telleLinFragment.planDetailsList;
                if (recyclerView == null) {
                    Preconditions.throwUninitialized("planDetails");
                    throw null;
                }
                // Attaches the same adapter instance that was refilled above.
                recyclerView.setAdapter(telleLinFragment.getViewAdapter());
                TextView textView7 = telleLinFragment.planRateView;
                if (textView7 == null) {
                    Preconditions.throwUninitialized("planRate");
                    throw null;
                }
                textView7.setVisibility(View.VISIBLE);
                // "#.00" always prints two decimals and no leading zero, e.g. 5 gives "5.00" and
                // 0.5 gives ".50".
                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                String values = telleLinFragment.getRemoteConfig().getTelleLinConfig().getPlanRateText();
                TelleLinResponse.OfferDetails offerDetails4 = data.getOfferDetails();
                // A missing offer or price gives an empty value, since DecimalFormat.format throws
                // IllegalArgumentException on null.
                String format = offerDetails4 != null && offerDetails4.getPrice() != null ? decimalFormat.format(offerDetails4.getPrice()) : "";
                Preconditions.checkNotNullExpressionValue(format, "df.format(it.offerDetails?.price)");
                // Replaces each occurrence of the <price_value> placeholder in the remote-config
                // template; the false argument keeps the match case-sensitive.
                String withPrice = StringsKt.replace(values, "<price_value>", format, false);
                TelleLinResponse.OfferDetails offerDetails5 = data.getOfferDetails();
                // The total price is formatted the same way, and an absent offer or total gives an
                // empty value.
                String format2 = offerDetails5 != null && offerDetails5.getTotalPrice() != null ? decimalFormat.format(offerDetails5.getTotalPrice()) : "";
                Preconditions.checkNotNullExpressionValue(format2, "df.format(it.offerDetails?.totalPrice)");
                // The second placeholder receives the total price, so a template may carry both
                // the current and the original price.
                String planRateText = StringsKt.replace(withPrice, "<original_price_value>", format2, false);
                TextView textView8 = telleLinFragment.planRateView;
                if (textView8 == null) {
                    Preconditions.throwUninitialized("planRate");
                    throw null;
                }
                // This plain-text value is overwritten just below by the HTML-parsed version, so
                // the rendered markup is what stays on screen.
                textView8.setText(planRateText);
                // The fromHtml overload that takes a mode flag exists from API 24 (N) onward;
                // older devices use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    TextView textView9 = telleLinFragment.planRateView;
                    if (textView9 == null) {
                        Preconditions.throwUninitialized("planRate");
                        throw null;
                    }
                    textView9.setText(Html.fromHtml(planRateText, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    TextView textView10 = telleLinFragment.planRateView;
                    if (textView10 == null) {
                        Preconditions.throwUninitialized("planRate");
                        throw null;
                    }
                    textView10.setText(Html.fromHtml(planRateText));
                }
                TextView textView11 = telleLinFragment.cardFootNoteView;
                if (textView11 == null) {
                    Preconditions.throwUninitialized("cardFootNote");
                    throw null;
                }
                // The foot note is hidden on every successful fill.
                textView11.setVisibility(View.GONE);
                TextView textView12 = telleLinFragment.termsView;
                if (textView12 == null) {
                    Preconditions.throwUninitialized("terms");
                    throw null;
                }
                textView12.setText(telleLinFragment.getRemoteConfig().getTelleLinConfig().getTerms().getText());
                Boolean enabled = data.getEnabled();
                // A null enabled flag counts as disabled, which hides the share button and shows
                // the upgrade button with its price filled in; when enabled is true, neither
                // button is changed here.
                if (enabled != null ? !enabled.booleanValue() : true) {
                    TextView textView13 = telleLinFragment.tvShareToIG;
                    if (textView13 == null) {
                        Preconditions.throwUninitialized("tvShareToIG");
                        throw null;
                    }
                    textView13.setVisibility(View.GONE);
                    TextView textView14 = telleLinFragment.tvUpgradeBtn;
                    if (textView14 == null) {
                        Preconditions.throwUninitialized("tvUpgradeBtn");
                        throw null;
                    }
                    textView14.setVisibility(View.VISIBLE);
                    TextView textView15 = telleLinFragment.tvUpgradeBtn;
                    if (textView15 == null) {
                        Preconditions.throwUninitialized("tvUpgradeBtn");
                        throw null;
                    }
                    String values2 = telleLinFragment.getRemoteConfig().getTelleLinConfig().getUpgradeButtonText();
                    TelleLinResponse.OfferDetails offerDetails6 = data.getOfferDetails();
                    String format3 = offerDetails6 != null && offerDetails6.getPrice() != null ? decimalFormat.format(offerDetails6.getPrice()) : "";
                    Preconditions.checkNotNullExpressionValue(format3, "df.format(it.offerDetails?.price)");
                    textView15.setText(StringsKt.replace(values2, "<price_value>", format3, false));
                }
                return;
            // Hands the fragment and the emitted view state to the companion's showErrorDialog.
            case 2:
                SelectEventTimingsFragment.Companion.showErrorDialog((SelectEventTimingsFragment) this.target, (EventTimingViewModel.ViewState) obj);
                return;
            // Unboxing the emitted Integer means a null emission throws here.
            case 3:
                BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) this.target;
                int intValue = ((Integer) obj).intValue();
                View findViewById = baseFragmentActivity.findViewById(R.id.ncl_fragment_dashboard_notification_red_dot);
                if (findViewById != null) {
                    // Any positive count shows the red dot and zero or a negative count hides it,
                    // e.g. 3 shows and 0 hides; if the layout lacks the view, only a warning is
                    // logged.
                    findViewById.setVisibility(intValue <= 0 ? View.GONE : i2);
                    return;
                }
                Object[] objArr = new Object[0];
                Logger.tree.warn("Warning: notification badge not found", objArr);
                return;
            // The emitted Integer goes straight to setVisibility, so it must hold one of View's
            // visibility constants such as VISIBLE or GONE.
            case 4:
                LayoutBillHistoryBinding layoutBillHistoryBinding = (LayoutBillHistoryBinding) this.target;
                Integer num = (Integer) obj;
                Preconditions.checkNotNullParameter(layoutBillHistoryBinding, "$binding");
                ProgressBar progressBar = layoutBillHistoryBinding.progressBar;
                Preconditions.checkNotNullExpressionValue(num, "it");
                progressBar.setVisibility(num.intValue());
                return;
            case 5:
                IntlBillHistory intlBillHistory = (IntlBillHistory) this.target;
                String str3 = (String) obj;
                Preconditions.checkNotNullParameter(intlBillHistory, "this$0");
                // clickViewPdf is called on every emission, even a null or empty one; the bill
                // download starts only for a non-empty string.
                intlBillHistory.getRepository().getValue().clickViewPdf();
                if (str3 != null && str3.length() != 0) {
                    z = false;
                }
                if (z) {
                    return;
                }
                intlBillHistory.getViewModel().downloadBillFile();
                return;
            // The Integer is passed to setText(int), so it is read as a string resource id rather
            // than shown as a number.
            case 6:
                FragmentBaseMvvmBinding fragmentBaseMvvmBinding = (FragmentBaseMvvmBinding) this.target;
                Integer num2 = (Integer) obj;
                int i5 = MVVMBaseFragment.ZERO;
                Preconditions.checkNotNullParameter(fragmentBaseMvvmBinding, "$this_with");
                TextView titleText = fragmentBaseMvvmBinding.titleText;
                Preconditions.checkNotNullExpressionValue(num2, "it");
                titleText.setText(num2.intValue());
                return;
            // Passes the emitted reinstate state to the fragment's handleState.
            case 7:
                ((ReinstateTerminateFragment) this.target).handleState((ReinstateViewModel.ReinstateState) obj);
                return;
            // OrderSuccess fills the address and wires the order button. Idle dismisses any
            // loading dialog and calls openFragment with 60000, true and the fragment's arguments.
            // Every other state does nothing.
            case 8:
                RalneNorOrderFragment ralneNorOrderFragment = (RalneNorOrderFragment) this.target;
                RalneNorOrderViewModel.ViewState viewState = (RalneNorOrderViewModel.ViewState) obj;
                RalneNorOrderFragment.Companion ralneNorCompanion = RalneNorOrderFragment.Companion;
                Preconditions.checkNotNullParameter(ralneNorOrderFragment, "this$0");
                if (viewState instanceof RalneNorOrderViewModel.ViewState.OrderSuccess) {
                    SphereAddressBlock sphereAddressBlock = ralneNorOrderFragment.addressCard;
                    if (sphereAddressBlock == null) {
                        Preconditions.throwUninitialized("addressCard");
                        throw null;
                    }
                    RalneNorOrderViewModel.ViewState.OrderSuccess orderSuccess = (RalneNorOrderViewModel.ViewState.OrderSuccess) viewState;
                    sphereAddressBlock.setAddress(orderSuccess.getCheckoutState().getUser().getAddress());
                    ralneNorOrderFragment.updateOrderButton();
                    Button button = ralneNorOrderFragment.orderNow;
                    if (button == null) {
                        Preconditions.throwUninitialized("orderNow");
                        throw null;
                    }
                    button.setText(orderSuccess.getCheckoutState().getPopupButton().getTitle());
                    Button button2 = ralneNorOrderFragment.orderNow;
                    if (button2 == null) {
                        Preconditions.throwUninitialized("orderNow");
                        throw null;
                    }
                    // The listener captures this exact OrderSuccess object, so a click acts on the
                    // checkout state from this emission until the branch runs again.
                    button2.setOnClickListener(new PollClickListener(ralneNorOrderFragment, viewState, 4));
                    return;
                } else if (viewState instanceof RalneNorOrderViewModel.ViewState.Idle) {
                    Dialog loadingDialog = ralneNorOrderFragment.loadingDialog;
                    // The dialog field can be null when no dialog is held, and dismiss is skipped
                    // then.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    DeeplinkManager.DeeplinkHost deeplinkHost = ralneNorOrderFragment.mDeeplinkContainer;
                    if (deeplinkHost != null) {
                        deeplinkHost.openFragment(60000, true, ralneNorOrderFragment.getArguments());
                        return;
                    } else {
                        Preconditions.throwUninitialized("mDeeplinkContainer");
                        throw null;
                    }
                } else {
                    return;
                }
            // Redraws the card and its action buttons from the emitted Card.
            case 9:
                SphereDashboardFragment sphereDashboardFragment = (SphereDashboardFragment) this.target;
                Card card = (Card) obj;
                int i6 = SphereDashboardFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(sphereDashboardFragment, "this$0");
                CardActionsBindingBase cardActionsBindingBase = sphereDashboardFragment.binding;
                if (cardActionsBindingBase == null) {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                cardActionsBindingBase.sphereCard.setCard(card);
                CardActionsBindingBase cardActionsBindingBase2 = sphereDashboardFragment.binding;
                if (cardActionsBindingBase2 == null) {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                // The first action is visible for a virtual card or a deleted card and hidden
                // otherwise, e.g. an active physical card hides it.
                cardActionsBindingBase2.actionFirst.setVisibility(card.getType() == Card.Type.VIRTUAL || card.getStatus() == Card.Status.DELETED ? View.VISIBLE : i);
                CardActionsBindingBase cardActionsBindingBase3 = sphereDashboardFragment.binding;
                if (cardActionsBindingBase3 == null) {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                CardActionView cardActionView = cardActionsBindingBase3.actionSecond;
                Card.Status status = card.getStatus();
                boolean actionEnabled;
                // The second action is disabled for deleted or locked cards and enabled for every
                // other status.
                switch (status) {
                    case DELETED:
                    case LOCKED:
                        actionEnabled = false;
                        break;
                    default:
                        actionEnabled = true;
                        break;
                }
                cardActionView.setEnabled(actionEnabled);
                // With CVV info present, the action's click listener is removed, it shows a
                // countdown and is made non-clickable; without it, setupCvvAction runs, the CVV
                // label is restored and it becomes clickable again.
                if (card.cvvInfo != null) {
                    CardActionsBindingBase cardActionsBindingBase4 = sphereDashboardFragment.binding;
                    if (cardActionsBindingBase4 == null) {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                    cardActionsBindingBase4.actionSecond.setOnClickListener(null);
                    Card.CvvInfo cvvInfo = card.cvvInfo;
                    // Remaining milliseconds of the CVV display, or 0 when no info exists.
                    long b2 = cvvInfo != null ? cvvInfo.getRemainingMillis() : 0L;
                    // Fragment.getString needs an attached context, so the countdown text is set
                    // only while the fragment is added; clickable is cleared either way.
                    if (sphereDashboardFragment.isAdded()) {
                        // Remaining time shown as minutes and seconds
                        long j = 1000;
                        // One second is added before the integer division, e.g. 61500 ms becomes
                        // 62 s, shown as 1 min 2 s; minutes use seconds % 3600 / 60, so whole
                        // hours drop out, e.g. 3661 s shows 1 min 1 s.
                        long j2 = (b2 + j) / j;
                        long j5 = 60;
                        long j3 = j2 % j5;
                        String string = sphereDashboardFragment.getString(R.string.countdown_mins_seconds,
                                Integer.valueOf((int) (j2 % 3600 / j5)), Integer.valueOf((int) j3));
                        Preconditions.checkNotNullExpressionValue(string, "getString(\n             \u2026nds.toInt()\n            )");
                        CardActionsBindingBase cardActionsBindingBase5 = sphereDashboardFragment.binding;
                        if (cardActionsBindingBase5 == null) {
                            Preconditions.throwUninitialized("binding");
                            throw null;
                        }
                        cardActionsBindingBase5.actionSecond.setText(string);
                    }
                    CardActionsBindingBase cardActionsBindingBase6 = sphereDashboardFragment.binding;
                    if (cardActionsBindingBase6 == null) {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                    cardActionsBindingBase6.actionSecond.setClickable(false);
                } else {
                    sphereDashboardFragment.setupCvvAction();
                    CardActionsBindingBase cardActionsBindingBase7 = sphereDashboardFragment.binding;
                    if (cardActionsBindingBase7 == null) {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                    CardActionView cardActionView2 = cardActionsBindingBase7.actionSecond;
                    String string2 = sphereDashboardFragment.getString(R.string.sphere_card_action_cvv);
                    Preconditions.checkNotNullExpressionValue(string2, "getString(R.string.sphere_card_action_cvv)");
                    cardActionView2.setText(string2);
                    CardActionsBindingBase cardActionsBindingBase8 = sphereDashboardFragment.binding;
                    if (cardActionsBindingBase8 == null) {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                    cardActionsBindingBase8.actionSecond.setClickable(true);
                }
                CardActionsBindingBase cardActionsBindingBase9 = sphereDashboardFragment.binding;
                if (cardActionsBindingBase9 == null) {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                // z is still true in this branch, so the second button is enabled only for an
                // ACTIVE card.
                cardActionsBindingBase9.secondButton.setEnabled(card.getStatus() != Card.Status.ACTIVE ? false : z);
                // Any type other than PHYSICAL is reported to the fragment as VIRTUAL.
                if (card.getType() == Card.Type.PHYSICAL) {
                    sphereDashboardFragment.setCardType(Card.Type.PHYSICAL);
                    return;
                } else {
                    sphereDashboardFragment.setCardType(Card.Type.VIRTUAL);
                    return;
                }
            // Passes the emitted string to the payment method view's setIcon.
            case 10:
                SphereTopupStartFragment sphereTopupStartFragment = (SphereTopupStartFragment) this.target;
                String str4 = (String) obj;
                Preconditions.checkNotNullParameter(sphereTopupStartFragment, "this$0");
                PaymentFormBinding paymentFormBinding = sphereTopupStartFragment.binding;
                if (paymentFormBinding == null) {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                paymentFormBinding.paymentMethodView.setIcon(str4);
                return;
            case 11:
                SphereEmailVerificationFragment sphereEmailVerificationFragment = (SphereEmailVerificationFragment) this.target;
                TextWatcher textWatcher = (TextWatcher) obj;
                SphereEmailVerificationFragment.Companion emailCompanion = SphereEmailVerificationFragment.Companion;
                Preconditions.checkNotNullParameter(sphereEmailVerificationFragment, "this$0");
                FragmentSphereEmailVerificationBinding fragmentSphereEmailVerificationBinding = sphereEmailVerificationFragment.binding;
                if (fragmentSphereEmailVerificationBinding == null) {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                // Each emission adds another watcher, because addTextChangedListener keeps earlier
                // listeners rather than replacing them.
                fragmentSphereEmailVerificationBinding.inputField.addTextChangedListener(textWatcher);
                return;
            // Any id outside 0–11 lands here, so this branch is the fallback for unknown ids as
            // well as the PIN case.
            default:
                SpherePinResetFragment spherePinResetFragment = (SpherePinResetFragment) this.target;
                String str5 = (String) obj;
                int i8 = SpherePinResetFragment.DEFAULT_STATE;
                Preconditions.checkNotNullParameter(spherePinResetFragment, "this$0");
                // Writes the emitted string with setValue into the object that getPin returns from
                // the lazily obtained view model.
                spherePinResetFragment.getUnlockViewModelLazy().getValue().getPin().setValue(str5);
                return;
        }
    }
}
