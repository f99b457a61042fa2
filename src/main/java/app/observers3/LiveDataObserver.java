/*
 * Routes each emission from a LiveData to one of eleven screen updates, chosen by the fixed kind
 * given at construction, so one observer class serves seat selection, dashboard popups, referrals,
 * bills, quilt paging, CVS errors, plan renewal, speed tests, outstanding bills, discount add-ons
 * and the sphere card form. Each branch casts the stored target to the screen it updates and the
 * emitted value to the type that screen publishes, both unchecked. A kind paired with the wrong
 * target or value type fails with ClassCastException only when a value arrives. Branches that need
 * a view or binding field throw through throwUninitialized when that field is null rather than
 * skipping the update.
 */
package app.observers3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.measurement.AppUtilsKt;

import app.analytics2.IActionTypeController;

import app.animation.ViewUtils;

import app.binding.LottieDialogBinding;
import app.binding.SphereFormBinding;

import ef.bills.OutstandingBillItemClickListener;

import app.booking.EventTicketPrice;

import app.callbacks5.TaskRunnable;

import app.core.Preconditions;

import app.velrivel.PlanRenewalViewModel;

import app.promo.PromoCodeViewModel;

import app.tickets.TicketAddClickListener;
import app.tickets.TicketSubtractClickListener;

import billing.CvsResponse;

import com.alsabex.api.model.account.BillHistoryModel;
import com.alsabex.api.model.account.PopupModel;
import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.dashboard.telco.view.cards.CvsWebViewFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventSeatFragment;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventSeatOfferView;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventTicketTypesView;
import com.alsabex.selfcare.ui.bills.IntlBillFragment;
import com.alsabex.selfcare.ui.dialog.discount.DiscountAddonDialogFragment;
import com.alsabex.selfcare.ui.dialog.payoutstandingbill.OutstandingBillDialogFragment;
import com.alsabex.selfcare.ui.planrenewal.PlanRenewalOrderFragment;
import com.alsabex.selfcare.util.webview.WebViewActivity;
import com.alsabex.selfcare.v2.main.DashboardActionHandler;
import com.alsabex.selfcare.v2.quiltV2.view.QuiltV2Fragment;
import com.alsabex.selfcare.v2.referrals.ReferralsFragment;
import com.alsabex.selfcare.v2.speedtest.view.SpeedTestFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderFragmentV2;
import com.alsabex.selfcare.v2.sphere.widget.SelectorErrorView;

import discount.PopupCallbackRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.Triple;
import kotlin.text.StringsKt;

/**
 * One instance is bound to exactly one screen and one branch; the pairing cannot change after
 * construction because both fields are final.
 */
public final class LiveDataObserver implements Observer {

    /**
     * Screen or handler that the selected branch updates; its runtime class must match what the
     * branch for kind casts it to.
     */
    public final Object target;
    /**
     * Values 0 to 9 select a dedicated branch; any other value falls through to the default
     * branch, which treats target as the sphere card order form.
     */
    public final int kind;

    /**
     * No check is made here that target suits kind, so a wrong pairing shows up only on the first
     * onChanged call.
     */
    public LiveDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Every branch first checks that target is non-null via checkNotNullParameter, which
        // throws before any view is touched.
        switch (kind) {
            // Rebuilds the ticket-type rows from a list of prices, one row per price, with a
            // header above them.
            case 1: {
                SelectEventSeatFragment selectEventSeatFragment = (SelectEventSeatFragment) this.target;
                List<EventTicketPrice> it = (List<EventTicketPrice>) value;
                int defaultIndex = SelectEventSeatFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(selectEventSeatFragment, "this$0");
                EventTicketTypesView eventTicketTypesView = selectEventSeatFragment.ticketTypesView;
                if (eventTicketTypesView != null) {
                    // The fragment is registered as listener before the rows are rebuilt.
                    eventTicketTypesView.setListener(selectEventSeatFragment);
                    EventTicketTypesView eventTicketTypesView2 = selectEventSeatFragment.ticketTypesView;
                    if (eventTicketTypesView2 != null) {
                        Preconditions.checkNotNullExpressionValue(it, "it");
                        // The seat offer view supplies the ticket cap, so it must exist before any
                        // row is built; otherwise the branch throws with no rows changed.
                        EventSeatOfferView eventSeatOfferView = selectEventSeatFragment.seatOfferView;
                        if (eventSeatOfferView == null) {
                            Preconditions.throwUninitialized("seatOfferView");
                            throw null;
                        } else {
                            Integer selectedQty = eventSeatOfferView.getSelectedQty();
                            // Rows, per-price quantities and both counters are reset so a repeated
                            // emission replaces the earlier rows instead of stacking a second set.
                            eventTicketTypesView2.removeAllViews();
                            eventTicketTypesView2.ticketQuantities.clear();
                            eventTicketTypesView2.totalTickets = 0;
                            eventTicketTypesView2.selectedTickets = 0;
                            // The cap is the quantity chosen in the seat offer view, or 12 when
                            // none is chosen; for example a selection of 4 gives totalTickets 4,
                            // and no selection gives 12.
                            eventTicketTypesView2.totalTickets = selectedQty != null ? selectedQty.intValue() : 12;
                            // An empty list leaves the view cleared, with neither header nor rows.
                            if (!it.isEmpty()) {
                                TextView headerText = new TextView(eventTicketTypesView2.getContext());
                                // Padding is 16 dp on the left, top and right and 8 dp below, each
                                // converted to pixels for the current display.
                                headerText.setPadding(ViewUtils.dpToPx(eventTicketTypesView2.getContext(), 16.0f), ViewUtils.dpToPx(eventTicketTypesView2.getContext(), 16.0f), ViewUtils.dpToPx(eventTicketTypesView2.getContext(), 16.0f), ViewUtils.dpToPx(eventTicketTypesView2.getContext(), 8.0f));
                                headerText.setText(eventTicketTypesView2.getContext().getString(R.string.event_sistic_select_ticket_type));
                                // API 23 and above take only the style; older releases need the
                                // Context overload.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    headerText.setTextAppearance(R.style.H6);
                                } else {
                                    headerText.setTextAppearance(eventTicketTypesView2.getContext(), R.style.H6);
                                }
                                // Bold is applied on top of whatever typeface
                                // the H6 appearance set.
                                headerText.setTypeface(headerText.getTypeface(), Typeface.BOLD);
                                eventTicketTypesView2.addView(headerText);
                                for (EventTicketPrice eventTicketPrice : it) {
                                    // Inflated without attaching so the parent's layout params
                                    // apply; the row is attached only after its listeners are set.
                                    View itemView = LayoutInflater.from(eventTicketTypesView2.getContext()).inflate(R.layout.layout_event_ticket_type, eventTicketTypesView2, false);
                                    View foundType = itemView.findViewById(R.id.ticketTypeText);
                                    Preconditions.checkNotNullExpressionValue(foundType, "view.findViewById(R.id.ticketTypeText)");
                                    TextView typeText = (TextView) foundType;
                                    View foundPrice = itemView.findViewById(R.id.ticketPriceText);
                                    Preconditions.checkNotNullExpressionValue(foundPrice, "view.findViewById(R.id.ticketPriceText)");
                                    TextView priceText = (TextView) foundPrice;
                                    View foundQty = itemView.findViewById(R.id.ticketQty);
                                    Preconditions.checkNotNullExpressionValue(foundQty, "view.findViewById(R.id.ticketQty)");
                                    TextView qtyText = (TextView) foundQty;
                                    View foundAdd = itemView.findViewById(R.id.tktAdd);
                                    Preconditions.checkNotNullExpressionValue(foundAdd, "view.findViewById(R.id.tktAdd)");
                                    TextView addButton = (TextView) foundAdd;
                                    View foundSubtract = itemView.findViewById(R.id.tktSubtract);
                                    Preconditions.checkNotNullExpressionValue(foundSubtract, "view.findViewById(R.id.tktSubtract)");
                                    TextView subtractButton = (TextView) foundSubtract;
                                    typeText.setText(eventTicketPrice.getPriceCatAlias());
                                    priceText.setText(eventTicketPrice.getPriceValueAmount().getDisplayText());
                                    String qtyString = eventTicketPrice.getAvailableQty();
                                    Preconditions.checkNotNullParameter(qtyString, "qtyString");
                                    // availableQty is a comma-separated list, split
                                    // case-sensitively with no limit; for example "1,2,4" gives
                                    // ["1","2","4"], and inserting "0" below gives
                                    // ["0","1","2","4"], so the row first shows 0.
                                    List<String> quantities = StringsKt.split(qtyString, new String[]{","}, false, 0);
                                    ArrayList arrayList = new ArrayList(quantities);
                                    // A zero quantity is always the first choice
                                    arrayList.add(0, "0");
                                    qtyText.setText((CharSequence) arrayList.get(0));
                                    // Add and subtract listeners receive the same option list and
                                    // quantity view, so both act on the choices built for this
                                    // row.
                                    addButton.setOnClickListener(new TicketAddClickListener(eventTicketTypesView2, eventTicketPrice, arrayList, qtyText));
                                    subtractButton.setOnClickListener(new TicketSubtractClickListener(eventTicketTypesView2, eventTicketPrice, arrayList, qtyText));
                                    eventTicketTypesView2.addView(itemView);
                                }
                            }
                        }
                    } else {
                        // Both null checks on ticketTypesView report the same name, so either path
                        // throws the same uninitialized error.
                        Preconditions.throwUninitialized("ticketTypeView");
                        throw null;
                    }
                    // Runs after the rows are built; post queues the task on the scroll view's
                    // message queue, so it executes after this method returns and the new rows are
                    // attached.
                    ScrollView scrollView = selectEventSeatFragment.scrollView;
                    if (scrollView != null) {
                        scrollView.post(new TaskRunnable(selectEventSeatFragment, 0));
                        return;
                    } else {
                        Preconditions.throwUninitialized("scrollView");
                        throw null;
                    }
                } else {
                    Preconditions.throwUninitialized("ticketTypeView");
                    throw null;
                }
            }
            // Value is a string; the current dialog is dismissed first whatever it holds, and a
            // null string ends the branch there.
            case 6: {
                DashboardActionHandler dashboardActionHandler = (DashboardActionHandler) this.target;
                String str = (String) value;
                Preconditions.checkNotNullParameter(dashboardActionHandler, "this$0");
                dashboardActionHandler.dismissCurrentDialog();
                if (str != null) {
                    // Back is pressed before the popup is built, so the popup is shown on whatever
                    // screen remains.
                    dashboardActionHandler.getActivity().onBackPressed();
                    String string = dashboardActionHandler.getActivity().getString(R.string.birthday_bonus_dialog_share_IG);
                    String string2 = dashboardActionHandler.getActivity().getString(R.string.birthday_bonus_dialog_share_IG_desc);
                    String string3 = dashboardActionHandler.getActivity().getString(R.string.birthday_bonus_dialog_share_IG);
                    // Builds a popup with a single button whose action "share_on_ig" carries the
                    // emitted string in ShareOnIG; the same title resource serves as the button
                    // label and as one popup text, with the description resource beside it.
                    dashboardActionHandler.showPopup(new Action.Popup(new Action.Button(string3, new Action("share_on_ig", new Action.Data(null, null, null, null, null, null, null, new Action.ShareOnIG(str, null, "FFFFFF", 32.55), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null))), null, null, string, string2), null);
                    return;
                } else {
                    return;
                }
            }
            // Forwards the emitted action to the activity callbacks; when none are attached the
            // action is dropped.
            case 8: {
                ReferralsFragment referralsFragment = (ReferralsFragment) this.target;
                Action action = (Action) value;
                int initialOffset = ReferralsFragment.INITIAL_OFFSET;
                Preconditions.checkNotNullParameter(referralsFragment, "this$0");
                IActionTypeController actionHandler = referralsFragment.activityCallbacks;
                if (actionHandler != null) {
                    actionHandler.onAction(action, null);
                    return;
                } else {
                    return;
                }
            }
            // An action whose web view has an exit URL opens in WebViewActivity; anything else,
            // including a null action, goes to the host listener.
            case 2: {
                IntlBillFragment intlBillFragment = (IntlBillFragment) this.target;
                Action action2 = (Action) value;
                int noRequestCode = IntlBillFragment.NO_REQUEST_CODE;
                Preconditions.checkNotNullParameter(intlBillFragment, "this$0");
                // Each step yields null when the step before it did, so a missing action, data or
                // web view all end with exitUrl null and take the forwarding path.
                Action.Data data3 = action2 == null ? null : action2.getData();
                Action.WebView webView = data3 == null ? null : data3.getWebView();
                String exitUrl = webView != null ? webView.getExitUrl() : null;
                if (exitUrl != null) {
                    Context requireContext = intlBillFragment.requireContext();
                    Preconditions.checkNotNullExpressionValue(requireContext, "requireContext()");
                    Intent createIntent = WebViewActivity.createIntent(requireContext, action2);
                    // createIntent may return null, in which case nothing is started and the
                    // action is not forwarded either.
                    if (createIntent != null) {
                        // Request code 2000 is what the fragment's result handling must match to
                        // recognise this web view returning.
                        intlBillFragment.startActivityForResult(createIntent, 2000);
                        return;
                    }
                    return;
                } else {
                    IActionTypeController actionHandler2 = intlBillFragment.hostListener;
                    if (actionHandler2 != null) {
                        actionHandler2.onAction(action2, null);
                        return;
                    } else {
                        return;
                    }
                }
            }
            // Copies a non-null Boolean into the shared view model's enabled flag, then posts this
            // page's position; a null value changes nothing.
            case 7: {
                QuiltV2Fragment quiltV2Fragment = (QuiltV2Fragment) this.target;
                Boolean bool = (Boolean) value;
                int defaultIndex = QuiltV2Fragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(quiltV2Fragment, "this$0");
                if (bool != null) {
                    boolean booleanValue = bool;
                    // postValue hands the value to the main thread, so observers see enabled and
                    // position on a later loop iteration, in that order.
                    quiltV2Fragment.getSharedViewModel().enabled.postValue(Boolean.valueOf(booleanValue));
                    Bundle arguments = quiltV2Fragment.getArguments();
                    if (arguments != null) {
                        // getInt returns 0 when "arg_pos" is absent, so a page built without that
                        // argument reports position 0.
                        int position = arguments.getInt("arg_pos");
                        quiltV2Fragment.getSharedViewModel().position.postValue(Integer.valueOf(position));
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            // Shows a CVS error: title and message go to their views, and the progress view is
            // removed from layout with GONE.
            case 0: {
                CvsWebViewFragment cvsWebViewFragment = (CvsWebViewFragment) this.target;
                CvsResponse.Error error = (CvsResponse.Error) value;
                int sourceId = CvsWebViewFragment.SOURCE_ID;
                Preconditions.checkNotNullParameter(cvsWebViewFragment, "this$0");
                // Each lazy view may yield null, and each is skipped on its own, so a missing
                // title does not stop the message or the progress update.
                TextView titleView = cvsWebViewFragment.errorTitleLazy.getValue();
                if (titleView != null) {
                    titleView.setText(error.getTitle());
                }
                TextView messageView = cvsWebViewFragment.errorMessageLazy.getValue();
                if (messageView != null) {
                    messageView.setText(error.getMessage());
                }
                View progressView = cvsWebViewFragment.progressLazy.getValue();
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                    return;
                } else {
                    return;
                }
            }
            // The Triple's second element is the selected plan ids string; a null Triple changes
            // nothing.
            case 5: {
                PlanRenewalOrderFragment planRenewalOrderFragment = (PlanRenewalOrderFragment) this.target;
                Triple triple = (Triple) value;
                int defaultValue = PlanRenewalOrderFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(planRenewalOrderFragment, "this$0");
                if (triple != null) {
                    Bundle arguments = planRenewalOrderFragment.getArguments();
                    if (arguments != null) {
                        // The renewal widget is reloaded only when the fragment was created with
                        // an "items" argument; without it only the selection below is stored.
                        String items = arguments.getString("items");
                        if (items != null) {
                            planRenewalOrderFragment.getViewModel().loadRenewalWidget(items, (String) triple.getSecond());
                        }
                    }
                    PlanRenewalViewModel viewModel3 = planRenewalOrderFragment.getViewModel();
                    String selected = (String) triple.getSecond();
                    Objects.requireNonNull(viewModel3);
                    // Throws if the second element is null, after the widget load above may
                    // already have been started with that value.
                    Preconditions.checkNotNullParameter(selected, "<set-?>");
                    viewModel3.selectedPlanIds = selected;
                    // Posting null clears any earlier promo result, so a promo applied to the old
                    // selection is not shown against the new one.
                    planRenewalOrderFragment.getSharedViewModel().getPromoResult().postValue(null);
                    return;
                } else {
                    return;
                }
            }
            // Writes the measured speed into the dialog's body text with two decimals.
            case 9: {
                SpeedTestFragment speedTestFragment = (SpeedTestFragment) this.target;
                Float speed = (Float) value;
                int defaultIndex = SpeedTestFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(speedTestFragment, "this$0");
                LottieDialogBinding lottieDialogBinding = speedTestFragment.binding;
                if (lottieDialogBinding != null) {
                    TextView speedText = lottieDialogBinding.bodyText;
                    // Formatting uses the default locale, so the decimal separator follows the
                    // device; for example 7.5 gives "7.50", and a null speed prints "null".
                    String format = String.format("%.2f", Arrays.copyOf(new Object[]{speed}, 1));
                    Preconditions.checkNotNullExpressionValue(format, "format(format, *args)");
                    speedText.setText(format);
                    return;
                } else {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
            }
            // Turns the bill list into a month dropdown, one entry per bill label, in list order.
            case 4: {
                OutstandingBillDialogFragment outstandingBillDialogFragment = (OutstandingBillDialogFragment) this.target;
                List<BillHistoryModel> it2 = (List) value;
                int defaultIndex = OutstandingBillDialogFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(outstandingBillDialogFragment, "this$0");
                // A null list throws here, before the adapter is built.
                Preconditions.checkNotNullExpressionValue(it2, "it");
                Context context = outstandingBillDialogFragment.requireContext();
                ArrayList months = new ArrayList();
                for (BillHistoryModel billHistoryModel : it2) {
                    months.add(billHistoryModel.getLabel());
                }
                ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_expandable_list_item_1, months);
                // getView is null before the view is created or after it is destroyed, in which
                // case the adapter is built but never attached.
                View view = outstandingBillDialogFragment.getView();
                if (view != null) {
                    AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) view.findViewById(R.id.monthDropdownList);
                    if (autoCompleteTextView != null) {
                        autoCompleteTextView.setAdapter(arrayAdapter);
                        // The click listener gets the same list as the adapter, so a clicked
                        // position matches the bill whose label was shown there.
                        autoCompleteTextView.setOnItemClickListener(new OutstandingBillItemClickListener(outstandingBillDialogFragment, it2));
                        // TYPE_NULL turns off typing, so the field acts as a pick-only
                        // dropdown.
                        autoCompleteTextView.setInputType(InputType.TYPE_NULL);
                    }
                }
                return;
            }
            // Shows the status text and hides the parameters view, then hands the popup model on
            // after 300 ms.
            case 3: {
                DiscountAddonDialogFragment discountAddonDialogFragment = (DiscountAddonDialogFragment) this.target;
                PopupModel popupModel = (PopupModel) value;
                int defaultIndex = DiscountAddonDialogFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(discountAddonDialogFragment, "this$0");
                TextView statusText = discountAddonDialogFragment.statusText;

                if (statusText != null) {
                    statusText.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the view's space in the layout, so the dialog does not
                    // resize while the status shows.
                    discountAddonDialogFragment.getParams().setVisibility(View.INVISIBLE);
                    // A Handler built with no arguments uses the calling thread's Looper, so the
                    // popup callback runs on the same thread that delivered this value.
                    new Handler().postDelayed(new PopupCallbackRunnable(discountAddonDialogFragment, popupModel), 300L);
                    return;
                } else {
                    // The error names "tvActionStatus" while the field read is statusText.
                    Preconditions.throwUninitialized("tvActionStatus");
                    throw null;
                }
            }
            // Every kind outside 0 to 9 lands here and shows or hides the first selector of the
            // sphere card form by the emitted Boolean.
            default: {
                SphereCardOrderFragmentV2 sphereCardOrderFragmentV2 = (SphereCardOrderFragmentV2) this.target;
                Boolean visible = (Boolean) value;
                SphereCardOrderFragmentV2.Companion companion = SphereCardOrderFragmentV2.Companion;

                Preconditions.checkNotNullParameter(sphereCardOrderFragmentV2, "this$0");

                SphereFormBinding sphereFormBinding = sphereCardOrderFragmentV2.binding;
                if (sphereFormBinding != null) {
                    SelectorErrorView selectorErrorView = sphereFormBinding.firstSelector;
                    Preconditions.checkNotNullExpressionValue(selectorErrorView, "binding.deliveryReasonSelector");
                    // A null Boolean throws here rather than being treated as false.
                    Preconditions.checkNotNullExpressionValue(visible, "it");
                    AppUtilsKt.setVisible(selectorErrorView, visible);
                    return;
                } else {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
            }
        }
    }
}
