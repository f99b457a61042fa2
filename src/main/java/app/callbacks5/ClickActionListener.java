/*
 * One click listener serves many unrelated views: the constructor stores a target object and an
 * integer kind, and onClick switches on kind, casts target to the type that kind expects and runs
 * that screen's action. Kinds 0 to 10 each have their own branch, and every other value falls to
 * the default branch, which treats target as SphereOrderLoadingFragment. The branches open pages
 * through a FragmentNavigator by numeric page id, send analytics events, or call view models. If
 * the target does not match its kind, the cast throws ClassCastException only when the view is
 * clicked. When a required view field is null, the branch calls Preconditions.throwUninitialized
 * and then throws null.
 */
package app.callbacks5;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;


import androidx.fragment.app.FragmentActivity;

import accountoptions.ActionsOption;
import activation.SimActivationHelper;
import app.adapters.OfflineRoamingMenuFragment;
import app.analytics.AnalyticsTracker;
import app.booking.EventConfirmationInfo;
import app.booking.EventSeatMap;
import app.booking.EventShowTimings;
import app.booking.EventTicketPrice;
import kotlin.collections.CollectionsKt;
import app.core.Preconditions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.functions.Function3;
import app.login.BackPressDialogListener;
import app.instrumentation.ClickStreamTracker;
import map.FragmentNavigator;
import app.orderhistory.OrderHistory;
import subscription3.BoostDashboardItem;
import app.support3.SupportCardConfig;

import kotlin.text.StringsKt;
import time.DateTimeFormatUtils;
import app.animation.AppUtils;
import app.animation.ViewUtils;

import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventSeatFragment;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventSeatOfferView;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventTicketTypesView;
import com.alsabex.selfcare.ui.contacts.adapter.ContactsBroadcastAdapter;
import com.alsabex.selfcare.ui.dashboard.paynow.CreditCapCardViewGraphApiV2;
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel;
import com.alsabex.selfcare.ui.support.SupportCardView;
import com.alsabex.selfcare.v2.ecosystem.orderhistory.OrderHistoryChildFragment;
import com.alsabex.selfcare.v2.login.LoginSignupMVVMFragment;
import com.alsabex.selfcare.v2.ralnenor.view.name.RalneNorLabelFragmentV2;
import com.alsabex.selfcare.v2.ralnenor.view.name.RalneNorLabelViewModel;
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.options.AccountOption;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStatusFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderViewModelV2;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereOrderLoadingFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. 0 through 10 are handled one by one, and any other value,
     * negative ones included, goes to the default branch.
     */
    public final int kind;
    /**
     * Cast in onClick to the type chosen by kind: a fragment, an adapter view holder, a card
     * config, a dashboard item or a Function3 callback.
     */
    public final Object target;

    /**
     * The target comes first and the kind second. Nothing is checked here, so a mismatched pair
     * only fails when the view is clicked.
     */
    public ClickActionListener(Object obj, int kindValue) {
        this.kind = kindValue;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        // label is used only by kind 8, as the empty fallback when no label is selected, and
        // useDefaultUrl is used only by kind 7.
        String label = "";
        boolean useDefaultUrl = false;
        switch (i) {
            case 0:
                // Kind 0 is the seat-selection "next" button. It gathers the chosen show,
                // category, section, ticket counts and seats, opens the confirmation page, then
                // sends a click-stream event.
                SelectEventSeatFragment seatFragment = (SelectEventSeatFragment) this.target;
                int defaultIndex = SelectEventSeatFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(seatFragment, "this$0");
                Button button = seatFragment.nextButton;
                if (button == null) {
                    Preconditions.throwUninitialized("nextBtn");
                    throw null;
                } else if (button.isEnabled()) {
                    Bundle bundle = new Bundle();
                    String productId = seatFragment.productId;
                    if (productId == null) {
                        Preconditions.throwUninitialized("productId");
                        throw null;
                    }
                    String circlesEventId = seatFragment.circlesEventId;
                    String eventUrl = seatFragment.eventUrl;
                    EventShowTimings.ShowTiming showTiming = seatFragment.showTimes;
                    EventSeatMap.SeatSection seatSection = seatFragment.selectedCategory;
                    EventSeatMap.SeatSection.SeatLevel seatLevel = seatFragment.selectedSection;
                    // Maps each ticket price with a nonzero selection to its quantity. Types whose
                    // count is 0 are left out of the map.
                    HashMap<EventTicketPrice, Integer> hashMap = new HashMap<>();
                    List<EventTicketPrice> list = (List) seatFragment.getSeatViewModel().getTicketTypes().getValue();
                    if (list != null) {
                        for (EventTicketPrice eventTicketPrice : list) {
                            EventTicketTypesView eventTicketTypesView = seatFragment.ticketTypesView;
                            if (eventTicketTypesView != null) {
                                int ticketQty = eventTicketTypesView.getTicketQty(eventTicketPrice);
                                if (ticketQty != 0) {
                                    String availableQty = eventTicketPrice.getAvailableQty();
                                    Preconditions.checkNotNullParameter(availableQty, "qtyString");
                                    // availableQty is a comma-separated list of the quantities
                                    // that can be picked, and getTicketQty is used as a position
                                    // in that list. After "0" is put in front, "1,2,4" becomes
                                    // ["0","1","2","4"], so a ticketQty of 3 gives "4". A position
                                    // past the end makes getOrNull return null, and a value that
                                    // is not a number makes toIntOrNull return null. Both cases
                                    // store 0.
                                    ArrayList arrayList = new ArrayList(kotlin.text.StringsKt.split(availableQty, new String[]{","}, false, 0));
                                    // Index 0 stands for no tickets selected
                                    arrayList.add(0, "0");
                                    String qtyValue = (String) CollectionsKt.getOrNull(arrayList, ticketQty);
                                    Integer parsedQty = qtyValue != null ? StringsKt.toIntOrNull(qtyValue) : null;
                                    hashMap.put(eventTicketPrice, Integer.valueOf(parsedQty != null ? parsedQty.intValue() : 0));
                                }
                            } else {
                                Preconditions.throwUninitialized("ticketTypeView");
                                throw null;
                            }
                        }
                    }
                    // seatOfferView is read again before each use. Each null check that fails ends
                    // in one of the throwUninitialized calls further down this case.
                    EventSeatOfferView eventSeatOfferView = seatFragment.seatOfferView;
                    if (eventSeatOfferView != null) {
                        ArrayList<Long> selectedSeats = eventSeatOfferView.getSelectedSeats();
                        EventSeatOfferView eventSeatOfferView2 = seatFragment.seatOfferView;
                        if (eventSeatOfferView2 != null) {
                            ArrayList<Long> seatsToRelease = eventSeatOfferView2.getSeatsToRelease();
                            EventSeatOfferView eventSeatOfferView3 = seatFragment.seatOfferView;
                            if (eventSeatOfferView3 != null) {
                                // The confirmation page gets everything it needs from this one
                                // parcelable under "event_confirmation_info": product id, event
                                // id, URL, show timing, category, section, the ticket map, the
                                // selected seats, the seats to release, the seat set and seatMode.
                                bundle.putParcelable("event_confirmation_info", new EventConfirmationInfo(productId, circlesEventId, eventUrl, showTiming, seatSection, seatLevel, hashMap, selectedSeats, seatsToRelease, eventSeatOfferView3.getSelectedSeatSet(), seatFragment.seatMode));
                                FragmentActivity activity = seatFragment.getActivity();
                                FragmentNavigator activityNavigator;
                                // Navigation runs only if the hosting activity implements
                                // FragmentNavigator. If it does not, no page opens, but the
                                // analytics event below is still built and sent.
                                if (activity instanceof FragmentNavigator) {
                                    activityNavigator = (FragmentNavigator) activity;
                                } else {
                                    activityNavigator = null;
                                }
                                if (activityNavigator != null) {
                                    activityNavigator.createFragment(16003, false, bundle);
                                }
                                // Clears this fragment's visibility hint once the next page is
                                // requested. SeatFragmentBackStackListener sets it back to true
                                // when this fragment is again the one in help_root_container.
                                seatFragment.setUserVisibleHint(false);
                                ViewIdentifierType viewIdentifierType = ViewIdentifierType.uuid;
                                UserAction userAction = UserAction.click;
                                JsonObject properties = new JsonObject();
                                EventShowTimings.ShowTiming showTiming2 = seatFragment.showTimes;
                                String showDate = showTiming2 != null ? showTiming2.getShowDate() : null;
                                String formattedDate;
                                if (showDate != null) {
                                    // ZonedDateTime.parse needs an ISO-8601 date-time with an
                                    // offset. If the string is in another form,
                                    // DateTimeParseException is thrown after navigation has
                                    // already happened and before the event is sent.
                                    ZonedDateTime dateTime = ZonedDateTime.parse(showDate);
                                    // Builds the day of month without padding, the short month
                                    // from the "MMM" pattern and the year from the "YYYY" pattern,
                                    // joined by single spaces.
                                    formattedDate = dateTime.getDayOfMonth() + " " + DateTimeFormatUtils.formatPattern(dateTime, "MMM") + " " + DateTimeFormatUtils.formatPattern(dateTime, "YYYY");
                                } else {
                                    formattedDate = null;
                                }
                                properties.addProperty("date", formattedDate);
                                EventShowTimings.ShowTiming showTiming3 = seatFragment.showTimes;
                                // The time property is read from the same show-date string and
                                // formatted with "hh:mm a", a 12-hour clock with an AM/PM marker.
                                String showTime = showTiming3 != null ? showTiming3.getShowDate() : null;
                                String formattedTime;
                                if (showTime != null) {
                                    ZonedDateTime dateTime = ZonedDateTime.parse(showTime);
                                    Preconditions.checkNotNullMessage(dateTime, "dateTime");
                                    formattedTime = DateTimeFormatUtils.formatPattern(dateTime, "hh:mm a");
                                } else {
                                    formattedTime = null;
                                }
                                properties.addProperty("time", formattedTime);
                                EventSeatMap.SeatSection seatSection2 = seatFragment.selectedCategory;
                                // When no category or section is selected, Gson's addProperty
                                // stores a JSON null under that key instead of leaving the key
                                // out.
                                properties.addProperty("category", seatSection2 != null ? seatSection2.getPriceCatAlias() : null);
                                EventSeatMap.SeatSection.SeatLevel sectionType = seatFragment.selectedSection;
                                properties.addProperty("section", sectionType != null ? sectionType.getSeatSectionAlias() : null);
                                EventSeatOfferView eventSeatOfferView4 = seatFragment.seatOfferView;
                                if (eventSeatOfferView4 != null) {
                                    // total_tickets is the seat view's selected count. It is
                                    // separate from the per-type counts gathered below.
                                    properties.addProperty("total_tickets", eventSeatOfferView4.getSelectedQty());
                                    // Holds one object with name, quantity and price for each
                                    // ticket type whose count is nonzero. Here quantity is the raw
                                    // getTicketQty value, not the number parsed into hashMap
                                    // above.
                                    JsonArray ticketTypes = new JsonArray();
                                    List<EventTicketPrice> list2 = (List) seatFragment.getSeatViewModel().getTicketTypes().getValue();
                                    if (list2 != null) {
                                        for (EventTicketPrice eventTicketPrice2 : list2) {
                                            EventTicketTypesView eventTicketTypesView2 = seatFragment.ticketTypesView;
                                            if (eventTicketTypesView2 == null) {
                                                Preconditions.throwUninitialized("ticketTypeView");
                                                throw null;
                                            } else if (eventTicketTypesView2.getTicketQty(eventTicketPrice2) != 0) {
                                                JsonObject ticket = new JsonObject();
                                                ticket.addProperty("name", eventTicketPrice2.getPriceCatAlias());
                                                EventTicketTypesView eventTicketTypesView3 = seatFragment.ticketTypesView;
                                                if (eventTicketTypesView3 != null) {
                                                    ticket.addProperty("quantity", eventTicketTypesView3.getTicketQty(eventTicketPrice2));
                                                    // The price is sent as a double, taken from the
                                                    // amount of the ticket price's value.
                                                    ticket.addProperty("price", eventTicketPrice2.getPriceValueAmount().getAmount().doubleValue());
                                                    ticketTypes.add(ticket);
                                                } else {
                                                    Preconditions.throwUninitialized("ticketTypeView");
                                                    throw null;
                                                }
                                            }
                                        }
                                    }
                                    properties.add("ticket_type", ticketTypes);
                                    // Sends a click-stream event with fixed view and screen
                                    // identifiers, the click action and the properties built
                                    // above. No identifier type detail beyond uuid is added.
                                    ClickStreamTracker.send("155e0ed1-c281-4ebf-9a65-ea7b616c0368", viewIdentifierType, null, userAction, CollectionsKt.listOf("f026a01a-cadd-4117-897e-71526f8f2357"), properties);
                                    return;
                                }
                                Preconditions.throwUninitialized("seatOfferView");
                                throw null;
                            }
                            Preconditions.throwUninitialized("seatOfferView");
                            throw null;
                        }
                        Preconditions.throwUninitialized("seatOfferView");
                        throw null;
                    }
                    Preconditions.throwUninitialized("seatOfferView");
                    throw null;
                } else {
                    return;
                }
            case 1:
                // Kind 1: tapping a contact row clicks its checkbox, so the checkbox's own click
                // handling toggles the selection.
                ContactsBroadcastAdapter.ContactViewHolder holderContact = (ContactsBroadcastAdapter.ContactViewHolder) this.target;
                Preconditions.checkNotNullParameter(holderContact, "$holderContact");
                holderContact.getCheckBox().performClick();
                return;
            case 2:
                CreditCapCardViewGraphApiV2 payNowCard = (CreditCapCardViewGraphApiV2) this.target;
                Preconditions.checkNotNullParameter(payNowCard, "this$0");
                // Kind 2 navigates only when the card's context is a FragmentNavigator. It opens
                // page 2004 with the flag set to true, and does nothing otherwise.
                FragmentNavigator payNowNavigator = payNowCard.context instanceof FragmentNavigator ? (FragmentNavigator) payNowCard.context : null;
                if (payNowNavigator != null) {
                    payNowNavigator.createPageFragment(2004, true);
                    return;
                }
                return;
            case 3:
                OfflineRoamingMenuFragment roamingFragment = (OfflineRoamingMenuFragment) this.target;
                int roamingDefault = OfflineRoamingMenuFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(roamingFragment, "this$0");
                // Kind 3 uses the fragment's stored listener as the navigator. If it is null the
                // click does nothing.
                FragmentNavigator roamingNavigator = roamingFragment.listener;
                if (roamingNavigator != null) {
                    roamingNavigator.createPageFragment(14004, false);
                    return;
                }
                return;
            case 4:
                SupportCardConfig supportCard = (SupportCardConfig) this.target;
                Preconditions.checkNotNullParameter(supportCard, "$supportCard");
                // Kind 4 opens the support page that matches the card's actionType. The navigator
                // is the context of the clicked view.
                SupportCardView.CardListener actionHandler = supportCard.actionListener;
                // The support screen's navigator is its hosting activity.
                FragmentNavigator hostNavigator = view.getContext() instanceof FragmentNavigator ? (FragmentNavigator) view.getContext() : null;
                SupportCardView.CardActionType actionType = supportCard.actionType;
                // A card without an action listener throws NullPointerException here, before any
                // page is opened.
                Objects.requireNonNull(actionHandler);
                // A null actionType makes the switch throw NullPointerException. Each listed FAQ
                // action opens one fixed page id with the flag false, and every branch does
                // nothing if the view's context is not a navigator.
                switch (actionType) {
                    case ACTION_FAQ_MYPLAN: {
                        FragmentNavigator supportNavigator = hostNavigator;
                        if (supportNavigator != null) {
                            supportNavigator.createPageFragment(2019, false);
                        }
                        return;
                    }
                    case ACTION_FAQ_PORTING: {
                        FragmentNavigator supportNavigator = hostNavigator;
                        if (supportNavigator != null) {
                            supportNavigator.createPageFragment(2020, false);
                        }
                        return;
                    }
                    case ACTION_FAQ_BILLING: {
                        FragmentNavigator supportNavigator = hostNavigator;
                        if (supportNavigator != null) {
                            supportNavigator.createPageFragment(2021, false);
                        }
                        return;
                    }
                    case ACTION_FAQ_ROAMING: {
                        FragmentNavigator supportNavigator = hostNavigator;
                        if (supportNavigator != null) {
                            supportNavigator.createPageFragment(2022, false);
                        }
                        return;
                    }
                    case ACTION_FAQ_SIGNUP: {
                        FragmentNavigator supportNavigator = hostNavigator;
                        if (supportNavigator != null) {
                            supportNavigator.createPageFragment(2031, false);
                        }
                        return;
                    }
                    case ACTION_FAQ_BUY_DEVICE: {
                        FragmentNavigator supportNavigator = hostNavigator;
                        if (supportNavigator != null) {
                            supportNavigator.createPageFragment(2032, false);
                        }
                        return;
                    }
                    case ACTION_FAQ_PLANS: {
                        FragmentNavigator supportNavigator = hostNavigator;
                        if (supportNavigator != null) {
                            supportNavigator.createPageFragment(2033, false);
                        }
                        return;
                    }
                    case ACTION_FAQ_NETWORK: {
                        FragmentNavigator supportNavigator = hostNavigator;
                        if (supportNavigator != null) {
                            supportNavigator.createPageFragment(2034, false);
                        }
                        return;
                    }
                    case ACTION_FAQ_SHOW_ALL: {
                        FragmentNavigator supportNavigator = hostNavigator;
                        if (supportNavigator != null) {
                            supportNavigator.createPageFragment(2011, false);
                        }
                        return;
                    }
                    case ACTION_FAQ_FB_CHAT: {
                        FragmentNavigator supportNavigator = hostNavigator;
                        if (supportNavigator != null) {
                            supportNavigator.createPageFragment(2035, false);
                        }
                        return;
                    }
                    case ACTION_FAQ_ZENDESK_REQUEST: {
                        FragmentNavigator supportNavigator = hostNavigator;
                        if (supportNavigator != null) {
                            supportNavigator.createPageFragment(2017, false);
                        }
                        return;
                    }
                    case ACTION_FAQ_EMAIL: {
                        FragmentNavigator supportNavigator = hostNavigator;
                        if (supportNavigator != null) {
                            supportNavigator.createPageFragment(2010, false);
                        }
                        return;
                    }
                    case ACTION_FAQ_VOICEMAIL: {
                        FragmentNavigator supportNavigator = hostNavigator;
                        if (supportNavigator != null) {
                            supportNavigator.createPageFragment(2018, false);
                        }
                        return;
                    }
                    // Action types not listed above are ignored.
                    default:
                        return;
                }
            case 5:
                // Kind 5 closes a boost dashboard item. The close is tracked with the item id and
                // the name of ViewIdentifierType.boost before the item is dismissed.
                BoostDashboardItem boostItem = (BoostDashboardItem) this.target;
                int boostViewType = BoostDashboardItem.viewType;
                Preconditions.checkNotNullParameter(boostItem, "this$0");
                boostItem.shopInstrumentation.getAddons().trackClose(boostItem.item.id, ViewIdentifierType.boost.name(), null);
                boostItem.dismiss();
                return;
            case 6:
                // Kind 6 opens the first ticket URL of the selected order. A missing order, a null
                // list or an empty list (firstOrNull gives null) leaves the click without effect.
                OrderHistoryChildFragment orderFragment = (OrderHistoryChildFragment) this.target;
                int orderDefault = OrderHistoryChildFragment.ZERO;
                Preconditions.checkNotNullParameter(orderFragment, "this$0");
                OrderHistory.Order order = orderFragment.selectedItem;
                if (order != null) {
                    List<String> ticketUrls = order.getTicketUrl();
                    if (ticketUrls != null) {
                        String ticketUrl = CollectionsKt.firstOrNull(ticketUrls);
                        if (ticketUrl != null) {
                            AppUtils.openUrl(orderFragment.requireContext(), ticketUrl);
                        }
                    }
                }
                return;
            case 7:
                // Kind 7 starts SIM activation. A fragment that is no longer attached to an
                // activity ignores the click.
                LoginSignupMVVMFragment loginFragment = (LoginSignupMVVMFragment) this.target;
                int loginDefault = LoginSignupMVVMFragment.DEFAULT;
                Preconditions.checkNotNullParameter(loginFragment, "this$0");
                FragmentActivity loginActivity = loginFragment.getActivity();
                if (loginActivity != null) {
                    // On API levels above 23, SimActivationHelper handles activation with the
                    // remote config. On API 23 and below, the activation page is opened in a
                    // browser.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        new SimActivationHelper().start(loginActivity, loginFragment.getRemoteConfig());
                        return;
                    }
                    String activateUrl = loginFragment.getRemoteConfig().getActivateSimConfig().getActivateSimUrl();
                    // A remote URL that is null or empty is replaced by the URL in the string
                    // resource.
                    if (activateUrl == null || activateUrl.length() == 0) {
                        useDefaultUrl = true;
                    }
                    if (useDefaultUrl) {
                        activateUrl = loginFragment.getString(R.string.circles_activate_sim_url);
                    }
                    String string = loginFragment.getString(R.string.circles_activate_sim_url_webview_param);
                    Preconditions.checkNotNullMessage(string, "getString(R.string.circl…te_sim_url_webview_param)");
                    // Removes every case-sensitive occurrence of the webview parameter string from
                    // the URL before opening it. If openUrl returns false, a dialog that cannot be
                    // cancelled explains that no browser is installed, and its OK button is
                    // handled by BackPressDialogListener for this fragment.
                    if (!AppUtils.openUrl(loginActivity, StringsKt.replace(activateUrl, string, "", false))) {
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(loginActivity, 0);
                        String message = loginFragment.getString(R.string.circles_webpage_no_browser_installed);
                        dialogBuilder.setMessage(message);
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.setPositiveButton(loginFragment.getString(R.string.ok), new BackPressDialogListener(loginFragment));
                        dialogBuilder.show();
                        return;
                    }
                    return;
                }
                return;
            case 8:
                // Kind 8 tracks the multi-SIM name and label, with "" for either one when it is
                // missing, then hides the keyboard and saves the name through the view model.
                RalneNorLabelFragmentV2 labelFragment = (RalneNorLabelFragmentV2) this.target;
                int labelDefault = RalneNorLabelFragmentV2.INIT_MARKER;
                Preconditions.checkNotNullParameter(labelFragment, "this$0");
                AnalyticsTracker mAnalyticsTracker = labelFragment.getApi();
                String simName = labelFragment.getViewModel().getName();
                if (simName == null) {
                    simName = "";
                }
                String labelValue = labelFragment.getViewModel().getSelectedLabel();
                if (labelValue != null) {
                    label = labelValue;
                }
                mAnalyticsTracker.trackMultiSimDevices(simName, label);
                // The keyboard is hidden, then the typed name is saved. A missing nameTextEdit
                // throws only after the tracking call has already run.
                TextInputEditText textInputEditText = labelFragment.nameTextEdit;
                if (textInputEditText != null) {
                    ViewUtils.hideKeyboard(textInputEditText);
                    labelFragment.getViewModel().saveName();
                    return;
                }
                Preconditions.throwUninitialized("nameTextEdit");
                throw null;
            case 9:
                // Kind 9 calls the stored callback with the LOCK_CARD option, null and
                // Integer.MAX_VALUE as fixed arguments.
                Function3 callback = (Function3) this.target;
                int holderViewType = ActionsOption.ActionsViewHolder.Companion.getViewType();
                Preconditions.checkNotNullParameter(callback, "$callback");
                callback.invoke(AccountOption.Option.LOCK_CARD, null, Integer.MAX_VALUE);
                return;
            case 10:
                // Kind 10 refreshes the top-up status with false. No null check is made, so a null
                // target throws NullPointerException here.
                SphereTopupStatusFragment topupFragment = (SphereTopupStatusFragment) this.target;
                int topupDefault = SphereTopupStatusFragment.DEFAULT_INT;
                topupFragment.getViewModel().refresh(false);
                return;
            default:
                // Every kind not handled above lands here. The order is fixed: the activity goes
                // back first, and then the card-order view model's action status is set to
                // PREHOOK.
                SphereOrderLoadingFragment loadingFragment = (SphereOrderLoadingFragment) this.target;
                SphereOrderLoadingFragment.Companion companion = SphereOrderLoadingFragment.Companion;
                Preconditions.checkNotNullParameter(loadingFragment, "this$0");
                loadingFragment.requireActivity().onBackPressed();
                loadingFragment.getCardOrderViewModel().setActionStatus(SphereCardOrderViewModelV2.ActionStatus.PREHOOK);
                return;
        }
    }
}
