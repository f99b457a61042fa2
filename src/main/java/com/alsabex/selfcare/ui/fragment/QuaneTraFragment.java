/*
 * Builds the customer-support screen: a list of support entries (dynamic FAQs, FAQ cards, live
 * chat, tickets, WhatsApp, email, voicemail, callback, data report, network) whose presence
 * depends on server settings, stored support details and device state. onCreateView inflates the
 * layout and posts two delayed tasks. After 400 ms, one zips ticket validity with the beta-user
 * check, adds the list header and empty-state help list, and fetches the help items that
 * SupportFaqObserver passes to SupportListAdapter.buildItems; after one second, the other adds an
 * analytics disposable. faqListener stores contact details from view creation until onDestroy,
 * while ticketsListener handles ticket results between onStart and onStop. All subscriptions share
 * one CompositeDisposable, which onStop clears and onDestroy disposes if it still holds any.
 */
package com.alsabex.selfcare.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.ActivityCallback;
import app.adapters.ProgressOverlayClickListener;
import app.animation.AppUtils;
import app.animation.DialogHelper;
import app.api2.RepositoryHolder;
import app.bridge.HostBridge;
import app.config3.InternalOperationResult;
import app.dashboard.callback.DashboardListener;
import app.dashboard.callback.DataListener;
import app.home2.AdapterItem;
import app.home2.HomeViewHolder;
import app.home2.ItemAdapter;
import app.instrumentation.ClickStreamTracker;
import app.mapping2.CallbackConsumer;
import app.payment.prefs.SupportDetails;
import app.prefs.UserPreferences;
import app.prefs3.ServerSettings;
import app.support3.SupportCardConfig;
import app.support3.QuaneTraList;
import app.support3.SupportTitleItem;
import app.ui.click.MultiActionClickListener;

import bills.BillsCallbacks;

import com.alsabex.api.model.account.ZendeskTicketModel;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.support.SupportCardView;
import com.alsabex.selfcare.ui.support.SupportDynamicFaqs;
import com.alsabex.selfcare.ui.support.SupportItemView;
import com.alsabex.selfcare.ui.support.SupportDependencies;
import com.alsabex.instrumentation.clevertap.ClevertapUtils;

import account.FaqDetails;

import help.faq.DynamicFaqsResponse;

import images.ImageLoader;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

import map.FragmentNavigator;

import transport.error.ApiResult;

public class QuaneTraFragment extends SupportFragmentKt implements SwipeRefreshLayout.OnRefreshListener, SupportDynamicFaqs.FaqCallback {
    /**
     * Also returned as the screen name by getScreenName.
     */
    @Deprecated
    public static final String TAG = QuaneTraFragment.class.getName();
    /**
     * The host activity, cast in onAttach; it opens the ticket list screen.
     */
    public FragmentNavigator listener;
    /**
     * Holds the inflated base layout's list, refresh, progress and empty layouts; it is created in
     * onCreateView, and everything that touches views needs it.
     */
    public HomeViewHolder viewHolder;
    /**
     * Dismissed, if set, as soon as a ticket result arrives.
     */
    public androidx.appcompat.app.AlertDialog progressDialog;
    public SupportListAdapter adapter;
    /**
     * Set by buildItems only when the chat setting is on, and null otherwise.
     */
    public SupportItemView liveChatItem;
    public SupportItemView ticketsItem;
    /**
     * Whether the WhatsApp package is installed, checked once per onCreateView; the WhatsApp entry
     * is only added when this is true.
     */
    public boolean whatsappAvailable;
    /**
     * Stored support contact details: faqListener writes them, and buildItems and
     * refreshCallbackItem read the callback state from them.
     */
    public SupportDetails prefs;
    /**
     * Collects the fragment's subscriptions, including the one SupportFaqObserver adds when it
     * subscribes.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Registered with the cache provider from onStart to onStop. A ticket result first dismisses
     * the progress dialog, then opens the ticket list, shows a no-tickets dialog, or shows an
     * error.
     */
    public DashboardListener ticketsListener = new DashboardListener.DashboardListenerAdapter() {
        @Override
        public void showSupportTickets(InternalOperationResult result, List<ZendeskTicketModel> tickets) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (result.success) {
                if (tickets != null && tickets.size() > 0) {
                    Bundle fragmentArgs = new Bundle();
                    // Most recently updated tickets first
                    Collections.sort(tickets, (o1, o2) -> {
                        // Sorts by update time in descending order: if o1 was updated at 1000 ms
                        // and o2 at 2000 ms, 1 is returned and o2 comes first. Every ticket needs
                        // a non-null update date here.
                        if (o1.getUpdatedAt()
                                .getTime() < o2.getUpdatedAt()
                                .getTime()) {
                            return 1;
                        } else if (o2.getUpdatedAt()
                                .getTime() < o1.getUpdatedAt()
                                .getTime()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    });
                    // The received list is sorted in place and then stored as a Serializable, so
                    // the list passed in must be serializable.
                    fragmentArgs.putSerializable("tickets_list", (Serializable) tickets);
                    // The navigator receives id 2028 with the bundle that holds the sorted
                    // tickets.
                    listener.createFragment(2028, false, fragmentArgs);
                } else {
                    // A null or empty ticket list shows a dialog with an empty title and the
                    // no-tickets message.
                    DialogHelper.buildDialog(getContext(), "", getContext().getString(R.string.zendesk_ticket_no_support_tickets))
                            .show();
                }
            } else {
                // A failed result goes to the shared error dialog with its status and exception.
                showErrorDialog(result.status, result.exception);
            }
        }
    };

    /**
     * Attached through setTicketListening from onCreateView until onDestroy; it copies the
     * returned email, WhatsApp number, FAQ category and FAQ section into SupportDetails.
     */
    public DataListener faqListener = new DataListener.DataListenerAdapter() {
        @Override
        public void onResultReceived(ApiResult result, FaqDetails details) {
            // A failed result or missing details leave the stored values unchanged.
            if (result.success && details != null) {
                prefs.putString("email", details.getEmail(), false);
                prefs.setWhatsappNumber(details.getWhatsApp());
                prefs.putString("faq_category", details.getFaqCategory(), false);
                prefs.putString("faq_section", details.getFaqSection(), false);
            }
        }
    };

    /**
     * Every support item built in buildItems shares this one listener.
     */
    public SupportItemView.SupportActionListener itemClickListener = new SupportActionHandler(this);

    /** The support items' click listener: their actions run against this fragment. */
    public static final class SupportActionHandler implements SupportItemView.SupportActionListener {
        public final QuaneTraFragment fragment;

        public SupportActionHandler(QuaneTraFragment fragment) {
            this.fragment = fragment;
        }
    }

    /** Sends the named support event to CleverTap. */
    public void trackEvent(String eventName) {
        ClevertapUtils.trackEvent(eventName);
    }

    /** The device services the support actions use (saving the WhatsApp number as a contact). */
    public SupportDependencies getDependencies() {
        return new SupportDependencies(requireContext());
    }

    /** The contact's WhatsApp chat could not be opened: WhatsApp itself is opened instead. */
    public void onWhatsAppLaunchFailed() {
        openWhatsApp();
    }

    /**
     * Overrides no methods, so each FAQ card built in buildItems gets the listener interface's
     * default behaviour.
     */
    public SupportCardView.CardListener cardActionListener = new SupportCardView.CardListener() {
    };

    /**
     * Builds a one-element page-id list from the help page string and reports the tag as a click,
     * flushed at once.
     */
    public static void logClick(QuaneTraFragment fragment, String tag) {
        ArrayList<String> pageIds = new ArrayList<>();
        pageIds.add(fragment.getString(R.string.help_page_id));
        ClickStreamTracker.trackAndFlush(tag, ViewIdentifierType.uuid, null, UserAction.click, pageIds);
    }

    public final void openWhatsApp() {
        // Sends an empty plain-text SEND intent that only the WhatsApp package may handle;
        // startActivity throws ActivityNotFoundException when nothing in that package can take it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", "");
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");
        this.startActivity(intent);
    }

    /**
     * Attaches faqListener on the main handler when attach is true and removes it otherwise;
     * onCreateView calls it with true and onDestroy with false.
     */
    public final void setTicketListening(boolean attach) {
        HostBridge hostBridge = getComponent().getLoginApi()
                .getCacheProvider();
        if (attach) {
            hostBridge.attachModel(faqListener, mainHandler);
        } else {
            hostBridge.removeModel(faqListener);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement FragmentNavigator, or this cast throws.
        listener = (FragmentNavigator) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the holder's rootView is what onCreateView
        // returns.
        this.viewHolder = new HomeViewHolder(inflater.inflate(R.layout.fragment_base_layout, container, false), ImageLoader.with(this));

        prefs = new SupportDetails(getContext());
        adapter = new SupportListAdapter(getActivity());
        // Pull-to-refresh is switched off, so onRefresh only has to stop a spinner.
        this.viewHolder.resetScrollState();
        this.viewHolder.refreshLayout.setEnabled(false);

        // Starts listening for FAQ details before any request is made.
        this.setTicketListening(true);
        this.whatsappAvailable = AppUtils.isPackageInstalled("com.whatsapp");

        // After one second, the analytics repository's primary disposable joins the composite, so
        // onStop and onDestroy also cancel it.
        this.mainHandler.postDelayed(() -> {
            RepositoryHolder repositoryHolder = this.getComponent()
                    .getAccountApi()
                    .getAnalyticsProvider();
            this.disposables.add(repositoryHolder.getPrimary());
        }, 1000L);

        // Runs 400 ms after view creation, so before the one-second task above; it needs
        // viewHolder and the inflater from this call.
        mainHandler.postDelayed(() -> {
            Scheduler io = Schedulers.io();
            // Raw Single types are used in this chain; each call is subscribed on the IO scheduler
            // and observed on the main thread.
            Single profileSingle = this.profileVerificationHolder.getValue().getProfileApi()
                    .isBetaUser()
                    .subscribeOn(io);
            SingleObserveOn profileOnMain = new SingleObserveOn<>(profileSingle, AndroidSchedulers.mainThread());
            Single ticketsSingle = this.zendeskApiHolder.getValue().getZendeskApi()
                    .getTicketValidity()
                    .subscribeOn(io);
            // Ticket validity comes first and the beta-user flag second in the zip, which emits
            // only when both calls succeed.
            Single zipped = Single.zip(new SingleObserveOn<>(ticketsSingle, AndroidSchedulers.mainThread()), profileOnMain,
                    BillsCallbacks.PAIR_ZIP_ALT);
            // CallbackConsumer, built with this fragment and 7, receives the zipped pair; with
            // ON_ERROR_MISSING, an error from either call is not handled here and goes to RxJava's
            // global error handler.
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new CallbackConsumer(this, 7),
                    Functions.ON_ERROR_MISSING);
            zipped.subscribe(observer);
            // Added so onStop or onDestroy disposes the zip subscription.
            disposables.add(observer);

            Activity activity = this.getActivity();
            // The header and the empty-state help list are only built while the activity exists
            // and is not finishing; the FAQ fetch below runs either way.
            if (activity != null && !activity.isFinishing()) {
                this.viewHolder.addListHeaderFooter(inflater);
                // The header holds the see-tickets link, the search view and a title that is
                // styled and then hidden.
                View headerView = ((LayoutInflater) this.getContext()
                        .getSystemService("layout_inflater")).inflate(R.layout.support_fragment_list_header_view, null, false);
                TextView headerText = headerView.findViewById(R.id.list_header_view_text);
                headerView.findViewById(R.id.support_fragment_list_header_view_see_support_tickets)
                        .setOnClickListener(new ProgressOverlayClickListener(this));
                headerText.setText(R.string.support_help_title);
                headerText.setTypeface(AppUtils.getRobotoTypeface(true));
                headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
                // The title gets its text, typeface and 15sp size, but stays hidden.
                headerText.setVisibility(View.GONE);
                this.viewHolder.listView.addHeaderView(headerView);
                headerView.findViewById(R.id.help_search_view)
                        .setOnClickListener(new MultiActionClickListener(this, 7));
                ActivityCallback activityCallback = new ActivityCallback(activity);
                // The empty-state help list starts with no items and is shown inside the empty
                // layout.
                EmptyList emptyList = EmptyList.INSTANCE;
                FrameLayout emptyLayout = this.viewHolder.emptyLayout;
                View helpListView = inflater.inflate(R.layout.support_help_list, null, false);
                QuaneTraList.ItemHolder itemHolder = new QuaneTraList.ItemHolder(helpListView);
                if (helpListView != null) {
                    // The holder is stored as the view's tag so it can be recovered from the view
                    // later.
                    helpListView.setTag(itemHolder);
                }

                RecyclerView recyclerView = itemHolder.getListView();
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                }

                QuaneTraList.QuaneTraListAdapter helpListAdapter = new QuaneTraList.QuaneTraListAdapter(emptyList, activityCallback);
                if (recyclerView != null) {
                    recyclerView.setAdapter(helpListAdapter);
                }

                // 1 is DividerItemDecoration's vertical orientation, which matches the list's
                // vertical layout manager.
                DividerItemDecoration divider = new DividerItemDecoration(activity, 1);
                if (recyclerView != null) {
                    recyclerView.addItemDecoration(divider);
                }

                emptyLayout.addView(helpListView);
                // MATCH_PARENT for width and height; RelativeLayout.BELOW
                // which places the empty layout under the toolbar.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.BELOW, R.id.toolbar);
                this.viewHolder.emptyLayout.setLayoutParams(params);
            }

            // The FAQ fetch runs whatever the activity state; SupportFaqObserver shows progress,
            // registers its disposable and fills the adapter on success or on error.
            Single faqsSingle = this.helpApi.getValue().fetchHelpItems()
                    .subscribeOn(io);
            new SingleObserveOn<>(faqsSingle, AndroidSchedulers.mainThread()).subscribe(new SupportFaqObserver(this));
        }, 400L);

        // Returns the root view at once; the list fills in when the delayed task and the fetch
        // complete.
        return this.viewHolder.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches faqListener, then disposes the composite only if it still holds subscriptions.
        this.setTicketListening(false);
        if (disposables != null && disposables.size() > 0 && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh was disabled in onCreateView, so this only stops a spinner that is showing.
        this.viewHolder.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // ticketsListener only receives results while the fragment is started.
        getComponent().getLoginApi()
                .getCacheProvider()
                .addController(this.ticketsListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        getComponent().getLoginApi()
                .getCacheProvider()
                .removeController(this.ticketsListener);
        // clear disposes the current subscriptions but leaves the composite usable for later adds.
        disposables.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logs the help page as loaded, then records the view through the support helper.
        ClickStreamTracker.track(getString(R.string.help_page_id), ViewIdentifierType.uuid, null, UserAction.viewLoaded
                , null);
        getSupportHelper().trackTelcoView();
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return this.getAppContext()
                .getString(R.string.screen_customer_support);
    }

    @Override
    public String getStartupMessage() {
        return "Help";
    }

    /**
     * Adapter for the support list: buildItems appends the entries in a fixed order, and
     * refreshCallbackItem updates the callback entry in place.
     */
    public class SupportListAdapter extends ItemAdapter {
        /**
         * Server settings that decide which sections appear; buildItems casts them to
         * ServerSettings, so they must be of that type.
         */
        public final RepositoryHolder.Extras tokenSettings;

        public SupportListAdapter(Context context) {
            super(context);
            // Read once, when onCreateView creates the adapter.
            this.tokenSettings = getComponent().getAccountApi().getAnalyticsProvider().getSettings();
        }

        /**
         * Adds entries in this order: dynamic FAQs, the commonly-asked title, FAQ cards, chat and
         * tickets, WhatsApp, email, voicemail, callback, data report and network. Only the
         * callback and data report entries and the title are added on every call.
         */
        public SupportListAdapter buildItems(DynamicFaqsResponse response) {
            // A null response, which the observer passes on a fetch error, or one with no top FAQ
            // items skips the dynamic FAQ entry.
            if (response != null && response.getTop_faqs() != null && response.getTop_faqs().getItems() != null && response.getTop_faqs()
                    .getItems().size() > 0) {
                addItem(new SupportDynamicFaqs(response, QuaneTraFragment.this));
            }

            String commonlyAskedTitle = QuaneTraFragment.this.getString(R.string.commonly_asked_title);
            addItem(new SupportTitleItem(commonlyAskedTitle));
            // A missing setting falls back to its default: FAQ, chat, email and network default to
            // shown, while WhatsApp defaults to hidden.
            if (((ServerSettings) this.tokenSettings).getPreferences().getBoolean("setting_faq_shown", true)) {
                ArrayList<SupportCardConfig> planCards = new ArrayList<>();
                SupportCardView.CardListener cardActions = QuaneTraFragment.this.cardActionListener;
                planCards.add(new SupportCardConfig(R.string.support_faq_myplan, R.drawable.ic_support_card_myplan, cardActions, SupportCardView.CardActionType.ACTION_FAQ_MYPLAN
                        , 0.0F, 0, true, true));

                SupportCardView.CardListener portingActions = QuaneTraFragment.this.cardActionListener;
                planCards.add(new SupportCardConfig(R.string.support_faq_porting, R.drawable.ic_support_card_porting, portingActions, SupportCardView.CardActionType.ACTION_FAQ_PORTING
                        , 0.0F, 0, true, true));

                addItem(new SupportCardView(context, inflater, planCards));
                // Golden circle users do not get the billing and roaming cards.
                if (!UserPreferences.getInstance().isGoldenCircleUser()) {
                    ArrayList<SupportCardConfig> billingCards = new ArrayList<>();
                    SupportCardView.CardListener billingActions = QuaneTraFragment.this.cardActionListener;
                    billingCards.add(new SupportCardConfig(R.string.support_faq_billing, R.drawable.ic_support_card_billing, billingActions, SupportCardView.CardActionType.ACTION_FAQ_BILLING, 0.0F, 0, true, true));

                    SupportCardView.CardListener roamingActions = QuaneTraFragment.this.cardActionListener;
                    billingCards.add(new SupportCardConfig(R.string.support_faq_roaming, R.drawable.ic_support_card_roaming, roamingActions, SupportCardView.CardActionType.ACTION_FAQ_ROAMING, 0.0F, 0, true, true));

                    addItem(new SupportCardView(context, inflater, billingCards));
                }

                ArrayList<SupportCardConfig> showAllList = new ArrayList<>();
                SupportCardView.CardListener showAllActions = QuaneTraFragment.this.cardActionListener;
                // The show-all card is built with 0 as its icon.
                showAllList.add(new SupportCardConfig(R.string.support_faq_show_all, 0, showAllActions, SupportCardView.CardActionType.ACTION_FAQ_SHOW_ALL, 0.0F, 0, true, true));
                addItem(new SupportCardView(context, inflater, showAllList));
            }

            if (((ServerSettings) this.tokenSettings).getPreferences().getBoolean("setting_chat_shown", true)) {
                String chatDescStart = QuaneTraFragment.this.getAppContext()
                        .getString(R.string.support_live_chat_desc_start);
                SpannableString chatDesc = new SpannableString(chatDescStart);
                // Golden circle users get the gem icon, a title colour and the golden circle
                // title; everyone else gets 0 for the icon and -1 for the colour.
                boolean isGoldenCircle = UserPreferences.getInstance().isGoldenCircleUser();
                int iconRes;
                if (isGoldenCircle) {
                    iconRes = R.drawable.goldencircle_gem_logo_colored;
                } else {
                    iconRes = 0;
                }

                int titleTextColor;
                if (isGoldenCircle) {
                    titleTextColor = R.color.golden_circle_live_chat_title_textcolor;
                } else {
                    titleTextColor = -1;
                }

                int titleRes = isGoldenCircle ? R.string.support_live_chat_golden_circle_title : R.string.support_live_chat_title;

                SupportItemView.ActionType actionType = SupportItemView.ActionType.ACTION_LIVE_CHAT;
                // The chat and tickets entries share the description, icon, colours, listener and
                // live-chat action type; only the title differs.
                QuaneTraFragment.this.liveChatItem = new SupportItemView(context, inflater, titleRes, chatDesc, iconRes,
                        QuaneTraFragment.this.itemClickListener, actionType, null, titleTextColor, -1, -1);
                QuaneTraFragment.this.ticketsItem = new SupportItemView(context, inflater, R.string.zendesk_ticket_see_your_support_tickets
                        , chatDesc, iconRes, QuaneTraFragment.this.itemClickListener, actionType, null, titleTextColor, -1, -1);
                addItem(QuaneTraFragment.this.liveChatItem);
                addItem(QuaneTraFragment.this.ticketsItem);
            }

            if (((ServerSettings) this.tokenSettings).getPreferences().getBoolean("setting_whatsapp_shown", false)) {
                // The number is read directly from the "support_details" shared preferences; an
                // empty number, or WhatsApp not being installed, hides the entry.
                String whatsappNumber = QuaneTraFragment.this.getAppContext().getApplicationContext().getSharedPreferences("support_details", Context.MODE_PRIVATE).getString("whatsapp_number", "");

                if (QuaneTraFragment.this.whatsappAvailable && !TextUtils.isEmpty(whatsappNumber)) {
                    String desc = context.getString(R.string.support_whatsapp_chat_desc);

                    String startTime = ((ServerSettings) this.tokenSettings).getPreferences().getString("customer_service_start_time", "");
                    String endTime = ((ServerSettings) this.tokenSettings).getPreferences().getString("customer_service_end_time", "");

                    if (TextUtils.isEmpty(desc)) {
                        desc = context.getString(R.string.support_whatsapp_chat_desc);
                    }

                    // If either service time formats to an empty string, both are replaced by the
                    // default start and end strings.
                    String startTimeLocal = AppUtils.formatTimeString(startTime);
                    String endTimeLocal = AppUtils.formatTimeString(endTime);

                    if (TextUtils.isEmpty(startTimeLocal) || TextUtils.isEmpty(endTimeLocal)) {
                        startTimeLocal = context.getString(R.string.support_start_time);
                        endTimeLocal = context.getString(R.string.support_end_time);
                    }
                    // The $start_time and $end_time placeholders are filled in; "Open $start_time
                    // to $end_time" with 08:00 and 20:00 becomes "Open 08:00 to 20:00".
                    desc = desc.replace("$start_time", startTimeLocal);
                    desc = desc.replace("$end_time", endTimeLocal);

                    SpannableString spDesc = new SpannableString(desc);

                    // Each time is bolded at its first match: in "Open 08:00 to 20:00", 08:00
                    // starts at 5, so characters 5 to 10 are bold. A match at index 0 is skipped,
                    // as is no match.
                    int startIndex = desc.indexOf(startTimeLocal);
                    if (startIndex > 0) {
                        spDesc.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + startTimeLocal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    int endIndex = desc.indexOf(endTimeLocal);
                    if (endIndex > 0) {
                        spDesc.setSpan(new StyleSpan(Typeface.BOLD), endIndex, endIndex + endTimeLocal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    SupportItemView.SupportActionListener whatsappListener = itemClickListener;
                    SupportItemView.ActionType whatsappType = SupportItemView.ActionType.ACTION_WHATSAPP;

                    SpannableString spDescCopy = new SpannableString(spDesc);

                    addItem(new SupportItemView(context, inflater, R.string.support_whatsapp_title, spDescCopy, 0, whatsappListener, whatsappType, null, -1, -1, -1));
                }
            }

            if (((ServerSettings) this.tokenSettings).getPreferences().getBoolean("setting_email_shown", true)) {
                String emailDesc = TextUtils.isEmpty("") ? context.getString(R.string.support_email_desc) : "";

                SupportItemView.SupportActionListener emailListener = itemClickListener;
                SupportItemView.ActionType emailType = SupportItemView.ActionType.ACTION_EMAIL;

                addItem(new SupportItemView(context, inflater, R.string.support_email_title, emailDesc, 0, emailListener, emailType));
            }

            // The voicemail entry is added when the network operator is null or any non-empty
            // code, and is left out only for an empty operator string.
            TelephonyManager telephonyManager = (TelephonyManager) AmApplication.getAppContext().getSystemService("phone");
            if (telephonyManager.getNetworkOperator() == null || !telephonyManager.getNetworkOperator().equals("")) {
                String voicemailDesc = context.getString(R.string.support_voicemail_desc);
                SupportItemView.SupportActionListener voicemailListener = itemClickListener;
                SupportItemView.ActionType voicemailType = SupportItemView.ActionType.ACTION_VOICEMAIL;
                addItem(new SupportItemView(context, inflater, R.string.support_voicemail_title, voicemailDesc, 0, voicemailListener, voicemailType));
            }

            // A recent callback switches to the wait description, and the callback-section flag
            // maps to "enable" or "disable" for the entry.
            String callbackDesc = context.getString(QuaneTraFragment.this.prefs.isCallbackRecent()
                    ? R.string.support_callback_desc_wait : R.string.support_callback_desc);
            String preActivation = QuaneTraFragment.this.prefs.hasCallbackSection() ? "enable" : "disable";
            // The callback entry is built with the fragment's layout inflater, while the other
            // entries use the adapter's inflater.
            LayoutInflater callbackInflater = QuaneTraFragment.this.getLayoutInflater();

            SupportItemView.SupportActionListener callbackListener = itemClickListener;
            SupportItemView.ActionType callbackType = SupportItemView.ActionType.ACTION_CALLBACK;

            addItem(new SupportItemView(context, callbackInflater, R.string.support_callback_title, callbackDesc, 0, callbackListener, callbackType, preActivation, -1, -1, -1));

            String reportDataDesc = context.getString(R.string.support_report_data_desc);
            SupportItemView.SupportActionListener reportDataListener = itemClickListener;
            SupportItemView.ActionType reportDataType = SupportItemView.ActionType.ACTION_REPORT_DATA;
            addItem(new SupportItemView(context, inflater, R.string.support_report_data_title, reportDataDesc, 0, reportDataListener, reportDataType));

            if (((ServerSettings) this.tokenSettings).getPreferences().getBoolean("setting_network_shown", true)) {
                String networkDesc = context.getString(R.string.support_network_desc);
                SupportItemView.SupportActionListener networkListener = itemClickListener;
                SupportItemView.ActionType networkType = SupportItemView.ActionType.ACTION_NETWORK;
                addItem(new SupportItemView(context, inflater, R.string.support_network_title, networkDesc, 0, networkListener, networkType));
            }

            // Returns the adapter itself so the call can be chained.
            return this;
        }

        public void refreshCallbackItem() {
            // Returns early when the callback section is off, so preactivation below is always
            // "enable".
            if (!QuaneTraFragment.this.prefs.hasCallbackSection()) {
                return;
            }

            SupportItemView.ActionType callbackType = SupportItemView.ActionType.ACTION_CALLBACK;
            // Finds the first SupportItemView whose action type is callback; view ends up null
            // when there is none.
            Iterator<AdapterItem> iterator = this.items.iterator();
            SupportItemView view;
            while (true) {
                if (!iterator.hasNext()) {
                    view = null;
                    break;
                }
                AdapterItem item = iterator.next();
                if (!(item instanceof SupportItemView)) {
                    continue;
                }
                view = (SupportItemView) item;
                if (view.actionType == callbackType) {
                    break;
                }
            }

            if (view != null) {
                boolean isPending = QuaneTraFragment.this.prefs.isCallbackRecent();
                String preactivation = QuaneTraFragment.this.prefs.hasCallbackSection() ? "enable" : "disable";
                String description = QuaneTraFragment.this.getString(isPending ? R.string.support_callback_desc_wait : R.string.support_callback_desc);
                // The enabled state and the description are written to the view's fields before
                // the card is redrawn.
                view.enabledState = preactivation;
                view.updateCard(view.title, view.actionListener, view.titleColor, view.backgroundColor, view.descriptionColor);
                view.title = SpannableString.valueOf(description);
                view.updateCard(view.title, view.actionListener, view.titleColor, view.backgroundColor, view.descriptionColor);
                View actionView = view.holder.nextArrow;
                if (actionView != null) {
                    // The next arrow shows only while no callback is pending.
                    actionView.setVisibility(!isPending ? View.VISIBLE : View.GONE);
                }
            }
        }
    }
}
