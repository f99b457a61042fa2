/*
 * Dispatches LiveData updates for many unrelated screens through one Observer class: each instance
 * pairs a target object with a switchId, and onChanged casts both the target and the observed
 * value to the types that id expects before updating that screen. Branches cover an opt-in dialog,
 * discover liked events, a deactivation popup, international bills, a tile error layout, rollover
 * tracking, campaign headers, order payment details, leaderboard tabs, a diagnosis time, a
 * promotion dialog, top-up status, a card order selector and, by default, PIN errors. A missing
 * view binding ends in Preconditions.throwUninitialized with the field name.
 */
package app.ui.click2;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MainTabsBinding;
import app.binding.OnboardingBinding;
import app.binding.PaymentSummaryBaseBinding;
import app.binding.ProgressListBinding;
import app.binding.SphereFormBinding;
import app.binding.TileBinding;
import app.article.MultiClickListener;
import app.article.ScreenClickListener;
import app.bills2.BillsItem;
import app.bills2.BillsPaymentItem;
import app.callbacks4.BillsAdapter;
import app.callbacks5.ClickActionListener;
import app.campaign.CampaignResponse;
import app.core.Preconditions;
import app.discover.DiscoverFeedItem;
import app.discover.feed.ActionClickListener2;
import app.discover2.RefreshableAdapter;
import app.events.DiscoverEventItem;
import app.glide.ImageRequestBuilder;
import app.glide.ImageRequestManager;
import app.instrumentation.ClickStreamTracker;
import app.leaderboard2.LeaderboardPageListener;
import app.leaderboard2.LeaderboardPagerAdapter;
import talvotix.TalvoTixData;
import app.measurement.AppUtils;
import app.promo3.ActionButton;
import app.promo3.OptInResponse;
import app.promo3.PromotionBanner;
import app.ui.ViewUtils;

import images.ImageLoader;

import collections.CollectionUtils;
import kotlin.collections.CollectionsKt;


import leaderboard.Leaderboard;
import leaderboard.LeadersDetails;
import leaderboard.TermsAndCondition;
import leaderboard.UserRank;

import app.glide.AppRequestOptions;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.Glide;

import sphere.topup.SphereTopupHost;

import app.viewmodel2.SphereOrderViewModel;

import com.alsabex.api.model.account.PopupModel;
import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.dashboard.telco.view.dialog.OptInSuccessDialog;
import com.alsabex.selfcare.discover.data.ComponentType;
import com.alsabex.selfcare.discover.landing.DiscoverLandingAdapter;
import com.alsabex.selfcare.discover.landing.NCLDiscoverLandingFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.CirclesInfiniteDeactivateFragment;
import com.alsabex.selfcare.ui.bills.IntlBillFragment;
import com.alsabex.selfcare.ui.fragment.BaseFragment;
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment;
import com.alsabex.selfcare.unlimiteddata.rollover.view.UnlimitedRollOverDeactiveFragment;
import com.alsabex.selfcare.v2.campaignevents.CampaignEventsFragment;
import com.alsabex.selfcare.v2.insurance.view.OrderDetailsFragment;
import com.alsabex.selfcare.v2.referral.view.leaderboard.LeaderboardFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;
import com.alsabex.selfcare.v2.shop.view.PromotionDialogFragment;
import com.alsabex.selfcare.v2.sphere.instrumentation.CardType;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStatusFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupViewModel;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderFragmentV2;
import com.alsabex.selfcare.v2.sphere.view.pin.SpherePinBaseFragment;
import com.alsabex.selfcare.v2.sphere.widget.PaymentMethodView;
import com.alsabex.selfcare.v2.sphere.widget.SelectorErrorView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

// Routes each observed value to the screen handler selected by switchId.
public final class FragmentObserver2 implements Observer {
    /**
     * switchId picks the branch in onChanged: 0 to 12 have their own cases, and any other value
     * falls to the PIN error branch, which casts the target to SpherePinBaseFragment.
     */
    public final int switchId;
    /**
     * target is held as Object and cast in each branch; it must be the screen or binding type that
     * switchId's branch expects, for example a TileBinding for id 4 and a fragment for the others.
     */
    public final Object target;

    /**
     * Arguments are stored without checks, so a wrong target or id shows up only at the first
     * onChanged, not at construction.
     */
    public FragmentObserver2(Object confirmationFragment, int switchId) {
        this.switchId = switchId;
        this.target = confirmationFragment;
    }

    /**
     * Every branch ends in its own return or throw and never falls through to the next case, so
     * one observed value updates exactly one screen. The value may arrive null, and each branch
     * decides whether null is skipped, cleared or rejected.
     */
    @Override
    public final void onChanged(Object data) {
        // i doubles as the leaderboard page count for LeaderboardPageListener (case 8) and as the
        // "retry allowed" flag in case 11; both read 0 unless set in their branch.
        int i = 0;
        // recyclerView stays null unless case 3 finds a binding, which lets that case skip the
        // layout animation when the view is gone.
        RecyclerView recyclerView = null;
        // charSequence stays null unless case 8 finds terms and conditions, so the subtitle is
        // cleared when any link in that chain is null.
        CharSequence charSequence = null;
        // Starts at 1, meaning empty; case 3 clears it only for a non-null, non-empty bill list,
        // so a null or empty list leaves the adapter and animation untouched.
        int emptyFlag = 1;
        // charSequence2 is the description for case 0 and stays null when there is no banner
        // message.
        CharSequence charSequence2 = null;
        // Each case casts target and data to the types its switchId was built for; a mismatched id
        // and target fails with ClassCastException on the first cast.
        switch (this.switchId) {
            case 0:
                // Branch 0: the opt-in response's share banner message is put into the dialog's
                // description view.
                OptInSuccessDialog optInSuccessDialog = (OptInSuccessDialog) this.target;
                OptInResponse optInResponse = (OptInResponse) data;
                int defaultFlags = OptInSuccessDialog.DEFAULT_FLAGS;
                Preconditions.checkNotNullParameter(optInSuccessDialog, "this$0");
                // The banner is read once; both its presence and its message are tested in the
                // single condition below.
                OptInResponse.ShareBanner shareBanner = optInResponse.getShareBanner();
                TextView textView = optInSuccessDialog.descriptionView;
                if (textView != null) {
                    String bannerMessage;
                    // A missing share banner or banner message clears the description to null
                    // rather than keeping stale text.
                    if (!(shareBanner == null || (bannerMessage = shareBanner.getMessage()) == null)) {
                        // The message goes through AppUtils.fromHtmlText before display rather
                        // than being set as a plain string.
                        charSequence2 = AppUtils.fromHtmlText(bannerMessage);
                    }
                    textView.setText(charSequence2);
                    return;
                }
                // Reaching here means descriptionView was never bound; throwUninitialized reports
                // the name and the throw keeps the compiler's flow analysis happy.
                Preconditions.throwUninitialized("tvDescription");
                throw null;
            case 1:
                // Branch 1: liked events from the ticketing data are pushed into the discover
                // landing adapter and mirrored onto every matching event row shown.
                NCLDiscoverLandingFragment nCLDiscoverLandingFragment = (NCLDiscoverLandingFragment) this.target;
                TalvoTixData talvoTixData = (TalvoTixData) data;
                int firstPageIndex = NCLDiscoverLandingFragment.FIRST_PAGE_INDEX;
                Preconditions.checkNotNullParameter(nCLDiscoverLandingFragment, "this$0");
                // A null liked-events value is ignored, leaving the previous liked state on
                // screen.
                if (talvoTixData != null) {
                    List<DiscoverEventItem> list = talvoTixData.getTalvoTixList();
                    // The liked list inside the data is checked as non-null under the name
                    // likedList, separately from the data itself.
                    Preconditions.checkNotNullParameter(list, "likedList");
                    DiscoverLandingAdapter discoverLandingAdapter = nCLDiscoverLandingFragment.adapter;
                    if (discoverLandingAdapter != null) {
                        // The same liked list is also handed over as the upcoming events before
                        // the ids are extracted.
                        discoverLandingAdapter.setUpcomingEvents(list);
                        // computeCapacity sizes the id list from the liked list, with 10 as its
                        // fallback when no size is known.
                        int computeCapacity = CollectionsKt.collectionSizeOrDefault(list, 10);
                        ArrayList arrayList = new ArrayList(computeCapacity);
                        // Only ids are collected, in list order; with events A, B, A the list is
                        // A, B, A before distinct reduces it to A, B.
                        Iterator<DiscoverEventItem> eventIterator = list.iterator();
                        while (eventIterator.hasNext()) {
                            arrayList.add(eventIterator.next().getId());
                        }
                        // Liked state is matched by event id, so duplicate ids collapse into one
                        // set entry and every feed item with that id is marked liked.
                        discoverLandingAdapter.setFilterNames(CollectionsKt.distinct(arrayList));
                        // The feed items are walked after setFilterNames, so every row is compared
                        // against the new id set rather than the previous one.
                        for (DiscoverFeedItem discoverFeedItem : discoverLandingAdapter.getItems()) {
                            ComponentType componentType = discoverFeedItem.getType();
                            // Only FILTERED, BASIC and SISTIC components carry likeable event
                            // rows; other component types are left unchanged.
                            if (componentType == ComponentType.FILTERED || componentType == ComponentType.BASIC || componentType == ComponentType.SISTIC) {
                                for (DiscoverEventItem discoverEventItem : discoverFeedItem.getDiscoverEventItems()) {
                                    // setLiked is assigned both ways, so an event no longer in the
                                    // liked list is switched back to not liked.
                                    discoverEventItem.setLiked(discoverLandingAdapter.getFilterNames().contains(discoverEventItem.getId()));
                                }
                            }
                        }
                        // The liked row copies the list when it binds, so it binds again to show the change.
                        discoverLandingAdapter.notifyDataSetChanged();
                        // All extra adapters refresh before any checks its empty state, so each
                        // empty check sees refreshed data from every adapter.
                        for (RefreshableAdapter refreshableAdapter : discoverLandingAdapter.getExtraItems()) {
                            refreshableAdapter.refresh();
                        }
                        for (RefreshableAdapter refreshableAdapter : discoverLandingAdapter.getExtraItems()) {
                            refreshableAdapter.checkEmptyState();
                        }
                        return;
                    }
                    // Reached only when the data is present but the adapter field was never set.
                    Preconditions.throwUninitialized("adapter");
                    throw null;
                }
                return;
            case 2:
                // Branch 2: a popup model is shown as a dialog using its title, message and button
                // title, in that order.
                CirclesInfiniteDeactivateFragment circlesInfiniteDeactivateFragment = (CirclesInfiniteDeactivateFragment) this.target;
                PopupModel popupModel = (PopupModel) data;
                int defaultCode = CirclesInfiniteDeactivateFragment.DEFAULT_CODE;
                Preconditions.checkNotNullParameter(circlesInfiniteDeactivateFragment, "this$0");
                // popupModel is read without a null check, so this branch expects the observed
                // value to be set.
                circlesInfiniteDeactivateFragment.showDialog(popupModel.getTitle(), popupModel.getMessage(), popupModel.getButtonTitle());
                return;
            case 3:
                // Branch 3: a non-empty bill list refreshes the stored card number, the adapter
                // items and the list's entry animation.
                IntlBillFragment intlBillFragment = (IntlBillFragment) this.target;
                // The list is an unchecked cast; its elements are only tested with instanceof when
                // looking for the payment item.
                List<BillsItem> list2 = (List) data;
                int noRequestCode = IntlBillFragment.NO_REQUEST_CODE;
                Preconditions.checkNotNullParameter(intlBillFragment, "this$0");
                // A null list is covered here too, so the iterator below never runs on null.
                if (list2 != null && !list2.isEmpty()) {
                    emptyFlag = 0;
                }
                if (emptyFlag == 0) {
                    BillsItem billsItem = null;
                    Iterator<BillsItem> billIterator = list2.iterator();
                    // Only the first BillsPaymentItem in list order supplies the stored card
                    // number; later payment items are ignored.
                    while (true) {
                        if (!billIterator.hasNext()) {
                            break;
                        }
                        BillsItem next = billIterator.next();
                        if (next instanceof BillsPaymentItem) {
                            billsItem = next;
                            break;
                        }
                    }
                    if (billsItem != null) {
                        BillsPaymentItem billsPaymentItem = (BillsPaymentItem) billsItem;
                        // getPaymentType is dereferenced directly, so the payment item must carry
                        // a payment type; its title is what gets saved as the formatted card
                        // number.
                        String cardNumber = billsPaymentItem.getPaymentType().getTitle();
                        // A null card number keeps whatever formatted number was stored before
                        // rather than overwriting it.
                        if (cardNumber != null) {
                            intlBillFragment.getAccountHelper().putString("formatted_credit_card_number", cardNumber, false);
                        }
                    }
                    // A missing adapter skips only the item update; the animation steps below
                    // still run.
                    BillsAdapter billsAdapter = intlBillFragment.getAdapter();
                    if (billsAdapter != null) {
                        // setItems receives the whole observed list, payment item included, not
                        // only the bills.
                        billsAdapter.setItems(list2);
                        billsAdapter.notifyDataSetChanged();
                    }
                    // The layout animation is set and then scheduled so the rise-up plays on the
                    // next layout pass after the new items are bound.
                    LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(intlBillFragment.getContext(), R.anim.layout_animation_rise_up);
                    ProgressListBinding progressListBinding = intlBillFragment.getBinding();
                    if (progressListBinding != null) {
                        recyclerView = progressListBinding.itemList;
                    }
                    // Both the binding and its itemList are checked, so a torn-down view skips the
                    // animation without failing.
                    if (recyclerView != null) {
                        recyclerView.setLayoutAnimation(loadLayoutAnimation);
                    }
                    ProgressListBinding progressListBinding2 = intlBillFragment.getBinding();
                    RecyclerView itemList;
                    if (!(progressListBinding2 == null || (itemList = progressListBinding2.itemList) == null)) {
                        itemList.scheduleLayoutAnimation();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // Branch 4: the target is a TileBinding rather than a fragment, and the Boolean
                // shows or hides its error container.
                TileBinding tileBinding = (TileBinding) this.target;
                Boolean bool = (Boolean) data;
                int zero = MVVMBaseFragment.ZERO;
                Preconditions.checkNotNullParameter(tileBinding, "$this_with");
                RelativeLayout relativeLayout = tileBinding.container;
                // The container is checked under the name errorLayout before it is animated.
                Preconditions.checkNotNullExpressionValue(relativeLayout, "errorLayout");
                // The Boolean is passed as-is; its null handling rests with setVisibleAnimated.
                ViewUtils.setVisibleAnimated(relativeLayout, bool);
                return;
            case 5:
                // Branch 5: a rollover answer is tracked as a click event, with the answer under
                // the key question.
                UnlimitedRollOverDeactiveFragment unlimitedRollOverDeactiveFragment = (UnlimitedRollOverDeactiveFragment) this.target;
                String str = (String) data;
                int noResult = UnlimitedRollOverDeactiveFragment.NO_RESULT;
                Preconditions.checkNotNullParameter(unlimitedRollOverDeactiveFragment, "this$0");
                // requireNonNull throws NullPointerException when the view model is null, before
                // anything is tracked.
                Objects.requireNonNull(unlimitedRollOverDeactiveFragment.getViewModel());
                ClickStreamTracker clickStreamTracker = ClickStreamTracker.INSTANCE;
                ViewIdentifierType viewIdentifierType = ViewIdentifierType.unlimitedDataRollover;
                UserAction userAction = UserAction.click;
                // String.valueOf turns a null answer into the text "null" instead of failing, so a
                // click is still tracked.
                String valueOf = String.valueOf(str);
                // The trailing 24 is passed with the two nulls before the map, as trackResource's
                // own flag argument.
                clickStreamTracker.trackResource(R.string.rollover_instrumentation_10, viewIdentifierType, userAction, null, null, app.util.AppUtils.toSingletonMap(new Pair<>("question", valueOf)), null);
                return;
            case 6:
                // Branch 6: a campaign header that has a title logs a page view and switches the
                // toolbar to the back arrow.
                CampaignEventsFragment campaignEventsFragment = (CampaignEventsFragment) this.target;
                CampaignResponse.Header header = (CampaignResponse.Header) data;
                int defaultPosition = CampaignEventsFragment.DEFAULT_POSITION;
                Preconditions.checkNotNullParameter(campaignEventsFragment, "this$0");
                String titleString;
                // Tracking and toolbar changes happen only when the header and its title are both
                // present.
                if (!(header == null || (titleString = header.getTitle()) == null)) {
                    // The disposables are only checked for null here; a null container throws
                    // before any tracking.
                    Objects.requireNonNull(campaignEventsFragment.getDisposables());
                    // The title is sent under the key title with the viewLoaded action and the
                    // uuid identifier type.
                    ClickStreamTracker.INSTANCE.trackResource(R.string.campaign_events_page, ViewIdentifierType.uuid, UserAction.viewLoaded, null, null, app.util.AppUtils.toSingletonMap(new Pair<>("title", titleString)), null);
                    BaseFragment.ToolbarHolder toolbarHolder = campaignEventsFragment.toolbarHolder;
                    Objects.requireNonNull(toolbarHolder);
                    // navigationState is changed on the holder first, and bind is called on the
                    // same holder afterwards.
                    toolbarHolder.navigationState = BaseFragment.ToolbarNavigationState.ARROW;
                    campaignEventsFragment.toolbarHolder.bind();
                    return;
                }
                return;
            case 7:
                // Branch 7: the chosen card's id goes to the payment view's icon and its number to
                // the view's number text.
                OrderDetailsFragment orderDetailsFragment = (OrderDetailsFragment) this.target;
                SphereOrderViewModel.CardInfo cardInfo = (SphereOrderViewModel.CardInfo) data;
                OrderDetailsFragment.Companion orderDetailsCompanion = OrderDetailsFragment.Companion;
                Preconditions.checkNotNullParameter(orderDetailsFragment, "this$0");
                PaymentMethodView paymentMethodView = orderDetailsFragment.getPaymentMethodView();
                // The view is fetched afresh for each setter, and each call is skipped on its own
                // when the view is null.
                if (paymentMethodView != null) {
                    paymentMethodView.setIcon(cardInfo.getCardId());
                }
                PaymentMethodView paymentMethodView2 = orderDetailsFragment.getPaymentMethodView();
                if (paymentMethodView2 != null) {
                    paymentMethodView2.setNumber(cardInfo.getCardNo());
                    return;
                }
                return;
            case 8:
                // Branch 8: a leaderboard rebuilds the pager and tabs, sizes the bottom image from
                // the first tab title, and fills the rank texts and banner image.
                LeaderboardFragment leaderboardFragment = (LeaderboardFragment) this.target;
                Leaderboard leaderboard = (Leaderboard) data;
                int defaultValue = LeaderboardFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(leaderboardFragment, "this$0");
                // A null leaderboard changes nothing on screen.
                if (leaderboard != null) {
                    List<LeadersDetails> leadersDetails = leaderboard.getLeadersDetails();
                    if (leadersDetails != null) {
                        // The child fragment manager is used, so the leaderboard pages are held as
                        // children of this fragment.
                        FragmentManager childFragmentManager = leaderboardFragment.getChildFragmentManager();
                        Preconditions.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                        // A new pager adapter is built from the leaders list on every update that
                        // has details, replacing the one stored before.
                        leaderboardFragment.setPagerAdapter(new LeaderboardPagerAdapter(childFragmentManager, leadersDetails));
                    }
                    MainTabsBinding mainTabsBinding = leaderboardFragment.binding;
                    if (mainTabsBinding != null) {
                        // The offscreen limit equals the page count so every leaderboard tab stays
                        // alive; with no details it becomes 0.
                        mainTabsBinding.viewPager.setOffscreenPageLimit(leadersDetails != null ? leadersDetails.size() : 0);
                        MainTabsBinding mainTabsBinding2 = leaderboardFragment.binding;
                        if (mainTabsBinding2 != null) {
                            // getPagerAdapter is read back after setPagerAdapter, so the pager
                            // gets the adapter just created when details exist.
                            mainTabsBinding2.viewPager.setAdapter(leaderboardFragment.getPagerAdapter());
                            MainTabsBinding mainTabsBinding3 = leaderboardFragment.binding;
                            if (mainTabsBinding3 != null) {
                                // The tab layout is linked only after setAdapter, so tabs are
                                // built from the new pager adapter.
                                mainTabsBinding3.tabLayout.setupWithViewPager(mainTabsBinding3.viewPager);
                                MainTabsBinding mainTabsBinding4 = leaderboardFragment.binding;
                                if (mainTabsBinding4 != null) {
                                    // The pager is reset to the first page after the adapter and
                                    // tabs are attached.
                                    mainTabsBinding4.viewPager.setCurrentItem(0);
                                    if (leadersDetails != null && !leadersDetails.isEmpty()) {
                                        // Only the first page title sizes the bottom image; an
                                        // empty details list skips this sizing.
                                        String title = leadersDetails.get(0).getTitle();
                                        // A null title counts as length 0, which gives a bottom
                                        // image width of 0.
                                        int length = title == null ? 0 : title.length();
                                        // Width is 12 per character in scaled pixels (unit 2 is
                                        // COMPLEX_UNIT_SP); a 10-character title gives 120sp,
                                        // converted to pixels by the display metrics.
                                        float textWidth = ((float) length) * 12.0f;
                                        MainTabsBinding mainTabsBinding5 = leaderboardFragment.binding;
                                        if (mainTabsBinding5 != null) {
                                            // Only the width field of the bottom image's existing
                                            // layout params is written here.
                                            mainTabsBinding5.bottomImage.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textWidth, leaderboardFragment.getContext().getResources().getDisplayMetrics());
                                            // The page count handed to the page listener is set
                                            // only when details exist; otherwise it stays 0.
                                            i = leadersDetails.size();
                                        } else {
                                            // Every null binding in this branch is reported under
                                            // the same name binding, so the message does not show
                                            // which step found it missing.
                                            Preconditions.throwUninitialized("binding");
                                            throw null;
                                        }
                                    }
                                    MainTabsBinding mainTabsBinding6 = leaderboardFragment.binding;
                                    if (mainTabsBinding6 != null) {
                                        // If leadersDetails was null the previous filterState
                                        // adapter, possibly null, stays on the pager.
                                        mainTabsBinding6.viewPager.addOnPageChangeListener(new LeaderboardPageListener(leaderboardFragment, i));
                                        MainTabsBinding mainTabsBinding7 = leaderboardFragment.binding;
                                        if (mainTabsBinding7 != null) {
                                            TextView textView2 = mainTabsBinding7.subtitleText;
                                            if (textView2 != null) {
                                                UserRank userRank = leaderboard.getUserRank();
                                                TermsAndCondition termsAndCondition;
                                                // The subtitle shows the terms and conditions title
                                                // reached through the user rank; the title text
                                                // below shows the rank's subtitle and the footer the
                                                // rank's title.
                                                if (!(userRank == null || (termsAndCondition = userRank.getTermsCondition()) == null)) {
                                                    charSequence = termsAndCondition.getTitle();
                                                }
                                                // setText with null leaves the subtitle empty when
                                                // the rank or its terms are missing.
                                                textView2.setText(charSequence);
                                            }
                                            MainTabsBinding mainTabsBinding8 = leaderboardFragment.binding;
                                            if (mainTabsBinding8 != null) {
                                                TextView textView3 = mainTabsBinding8.titleText;
                                                if (textView3 != null) {
                                                    UserRank userRank2 = leaderboard.getUserRank();
                                                    textView3.setText(userRank2 != null ? userRank2.getSubtitle() : null);
                                                }
                                                MainTabsBinding mainTabsBinding9 = leaderboardFragment.binding;
                                                if (mainTabsBinding9 != null) {
                                                    TextView textView4 = mainTabsBinding9.footerText;
                                                    if (textView4 != null) {
                                                        UserRank userRank3 = leaderboard.getUserRank();
                                                        textView4.setText(userRank3 != null ? userRank3.getTitle() : null);
                                                    }
                                                    // The banner image URL is loaded with the fragment's
                                                    // context and drawn into the middle image.
                                                    ImageRequestBuilder<Drawable> imageRequest = ImageLoader.with(leaderboardFragment.requireContext()).load(leaderboard.getBannerImageUrl());
                                                    MainTabsBinding mainTabsBinding10 = leaderboardFragment.binding;
                                                    if (mainTabsBinding10 != null) {
                                                        imageRequest.into(mainTabsBinding10.middleImage);
                                                        return;
                                                    }
                                                    Preconditions.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                Preconditions.throwUninitialized("binding");
                                                throw null;
                                            }
                                            Preconditions.throwUninitialized("binding");
                                            throw null;
                                        }
                                        Preconditions.throwUninitialized("binding");
                                        throw null;
                                    }
                                    Preconditions.throwUninitialized("binding");
                                    throw null;
                                }
                                Preconditions.throwUninitialized("binding");
                                throw null;
                            }
                            Preconditions.throwUninitialized("binding");
                            throw null;
                        }
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                return;
            case 9:
                // Branch 9: the diagnosis time string is copied into the speed test view's time
                // field; a null string leaves the field empty.
                RalreTorFragment ralreTorFragment = (RalreTorFragment) this.target;
                String str2 = (String) data;
                int diagnosisDefaultCode = RalreTorFragment.defaultCode;
                Preconditions.checkNotNullParameter(ralreTorFragment, "this$0");
                OnboardingBinding onboardingBinding = ralreTorFragment.speedTestViewBinding;
                if (onboardingBinding != null) {
                    onboardingBinding.timeText.setText(str2);
                    return;
                }
                Preconditions.throwUninitialized("speedTestViewBinding");
                throw null;
            case 10:
                // Branch 10: the promotion banner fills the dialog's skip, share, title, subtitle
                // and description texts and its image.
                PromotionDialogFragment promotionDialogFragment = (PromotionDialogFragment) this.target;
                PromotionBanner promotionBanner = (PromotionBanner) data;
                int requestCode = PromotionDialogFragment.DEFAULT_POSITION;
                Preconditions.checkNotNullParameter(promotionDialogFragment, "this$0");
                Dialog dialog2 = promotionDialogFragment.getDialog();
                // Each view is looked up on the dialog each time; a missing dialog or view skips
                // only that field.
                TextView textView5 = dialog2 != null ? (TextView) dialog2.findViewById(R.id.tvSkip) : null;
                if (textView5 != null) {
                    String skipButtonTitle = promotionBanner.getSkipButtonTitle();
                    // A null skip title clears the text; a non-null one goes through fromHtmlText
                    // first.
                    textView5.setText(skipButtonTitle != null ? AppUtils.fromHtmlText(skipButtonTitle) : null);
                }
                Dialog dialog3 = promotionDialogFragment.getDialog();
                TextView textView6 = dialog3 != null ? (TextView) dialog3.findViewById(R.id.btnShare) : null;
                if (textView6 != null) {
                    ActionButton actionButton = promotionBanner.getActionButton();
                    textView6.setText(actionButton != null ? actionButton.getTitle() : null);
                    // Both the button title and its click action come from the same banner, so a
                    // null action button still gets a listener.
                    textView6.setOnClickListener(new ActionClickListener2(promotionDialogFragment, promotionBanner, 4));
                }
                Dialog dialog4 = promotionDialogFragment.getDialog();
                TextView textView7 = dialog4 != null ? (TextView) dialog4.findViewById(R.id.tvTitle) : null;
                if (textView7 != null) {
                    // Title and subtitle are set as plain text, unlike the skip and description
                    // texts, which go through fromHtmlText.
                    textView7.setText(promotionBanner.getTitle());
                }
                Dialog dialog5 = promotionDialogFragment.getDialog();
                TextView textView8 = dialog5 != null ? (TextView) dialog5.findViewById(R.id.tvSubTitle) : null;
                if (textView8 != null) {
                    textView8.setText(promotionBanner.getSubtitle());
                }
                Dialog dialog6 = promotionDialogFragment.getDialog();
                TextView textView9 = dialog6 != null ? (TextView) dialog6.findViewById(R.id.tvDesc) : null;
                if (textView9 != null) {
                    String descriptionHtml = promotionBanner.getDescriptionHtml();
                    textView9.setText(descriptionHtml != null ? AppUtils.fromHtmlText(descriptionHtml) : null);
                }
                Dialog dialog7 = promotionDialogFragment.getDialog();
                ImageView imageView = dialog7 != null ? (ImageView) dialog7.findViewById(R.id.ivPromotion) : null;
                if (imageView != null) {
                    // The icon URL is loaded through Glide for this image view, with
                    // ic_validity_blue as the placeholder shown until the image arrives.
                    ImageRequestBuilder<Drawable> requestBuilder = ((ImageRequestManager) Glide.with(imageView)).loadString(promotionBanner.getIconUrl());
                    // Shared default options are created lazily on first use.
                    if (AppRequestOptions.DEFAULT == null) {
                        // The shared default is center-cropped and autoClone'd, so later option
                        // calls on it return copies instead of changing the shared instance.
                        AppRequestOptions.DEFAULT = (AppRequestOptions) new AppRequestOptions().centerCrop().autoClone();
                    }
                    // CenterCrop is applied again as a transform on top of the defaults.
                    requestBuilder.apply(((AppRequestOptions) AppRequestOptions.DEFAULT.placeholder(R.drawable.ic_validity_blue)).transform(new CenterCrop())).into(imageView);
                    return;
                }
                return;
            case 11:
                // Branch 11: for top-up status, an error state or a success state sets the
                // subtitle, tracks the view and wires the submit button; any other state is
                // ignored.
                SphereTopupStatusFragment sphereTopupStatusFragment = (SphereTopupStatusFragment) this.target;
                SphereTopupViewModel.UiState uiState = (SphereTopupViewModel.UiState) data;
                Preconditions.checkNotNullParameter(sphereTopupStatusFragment, "this$0");
                // ErrorState and SuccessState are tested with instanceof, so subclasses of either
                // match as well.
                if (uiState instanceof SphereTopupViewModel.UiState.ErrorState) {
                    SphereTopupHost navParent = sphereTopupStatusFragment.getListener();
                    if (navParent != null) {
                        // A null card type skips tracking only; the subtitle and button are still
                        // updated below.
                        CardType cardType = navParent.getCardType();
                        if (cardType != null) {
                            SphereTopupHost navParent2 = sphereTopupStatusFragment.getListener();
                            if (navParent2 != null) {
                                // Failure is tracked only when a card type is known, and always
                                // with the currency "SGD".
                                navParent2.getCardEvents().trackTopUpFailedViewed(cardType, sphereTopupStatusFragment.getViewModel().parseAmount(), "SGD");
                            } else {
                                Preconditions.throwUninitialized("navParent");
                                throw null;
                            }
                        }
                        PaymentSummaryBaseBinding paymentSummaryBaseBinding = sphereTopupStatusFragment.binding;
                        if (paymentSummaryBaseBinding != null) {
                            TextView textView10 = paymentSummaryBaseBinding.subtitleText;
                            // The error message is read from the view model at this moment, not
                            // from the observed state.
                            String value = sphereTopupStatusFragment.getViewModel().getErrorMessage().getValue();
                            // A null error message falls back to the generic top-up failure label.
                            if (value == null) {
                                // getString resolves the fallback label from resources at the time
                                // of the update.
                                value = sphereTopupStatusFragment.getString(R.string.sphere_topup_fail_label);
                            }
                            textView10.setText(value);
                            GeneralServiceException generalServiceException = sphereTopupStatusFragment.getViewModel().getLastError();
                            // Error code 500201 selects the ClickActionListener action for the
                            // button; any other or missing error uses MultiClickListener.
                            if (generalServiceException != null && generalServiceException.getCode() == 500201) {
                                i = 1;
                            }
                            if (i != 0) {
                                PaymentSummaryBaseBinding paymentSummaryBaseBinding2 = sphereTopupStatusFragment.binding;
                                if (paymentSummaryBaseBinding2 != null) {
                                    // setOnClickListener keeps a single listener, so this replaces
                                    // whatever the submit button had before.
                                    paymentSummaryBaseBinding2.submitButton.setOnClickListener(new ClickActionListener(sphereTopupStatusFragment, 10));
                                    return;
                                }
                                Preconditions.throwUninitialized("binding");
                                throw null;
                            }
                            PaymentSummaryBaseBinding paymentSummaryBaseBinding3 = sphereTopupStatusFragment.binding;
                            if (paymentSummaryBaseBinding3 != null) {
                                paymentSummaryBaseBinding3.submitButton.setOnClickListener(new MultiClickListener(sphereTopupStatusFragment, 15));
                                return;
                            }
                            Preconditions.throwUninitialized("binding");
                            throw null;
                        }
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                    // The navParent name is also reported when getListener returns null before any
                    // tracking.
                    Preconditions.throwUninitialized("navParent");
                    throw null;
                } else if (uiState instanceof SphereTopupViewModel.UiState.SuccessState) {
                    SphereTopupHost navParent3 = sphereTopupStatusFragment.getListener();
                    if (navParent3 != null) {
                        CardType cardType2 = navParent3.getCardType();
                        if (cardType2 != null) {
                            SphereTopupHost navParent4 = sphereTopupStatusFragment.getListener();
                            if (navParent4 != null) {
                                // Success tracking follows the failure path: a card type is
                                // required, the amount comes from parseAmount and the currency is
                                // SGD.
                                navParent4.getCardEvents().trackTopUpSuccessViewed(cardType2, sphereTopupStatusFragment.getViewModel().parseAmount(), "SGD");
                            } else {
                                Preconditions.throwUninitialized("navParent");
                                throw null;
                            }
                        }
                        PaymentSummaryBaseBinding paymentSummaryBaseBinding4 = sphereTopupStatusFragment.binding;
                        if (paymentSummaryBaseBinding4 != null) {
                            // The success label always comes from resources; nothing is read from
                            // the view model.
                            paymentSummaryBaseBinding4.subtitleText.setText(sphereTopupStatusFragment.getString(R.string.sphere_topup_success_label));
                            PaymentSummaryBaseBinding paymentSummaryBaseBinding5 = sphereTopupStatusFragment.binding;
                            if (paymentSummaryBaseBinding5 != null) {
                                // The success path always installs ScreenClickListener, replacing
                                // any listener set by an earlier ErrorState.
                                paymentSummaryBaseBinding5.submitButton.setOnClickListener(new ScreenClickListener(sphereTopupStatusFragment, 11));
                                return;
                            }
                            Preconditions.throwUninitialized("binding");
                            throw null;
                        }
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                    Preconditions.throwUninitialized("navParent");
                    throw null;
                } else {
                    // States other than error and success leave the screen unchanged.
                    return;
                }
            case 12:
                // Branch 12: the second selector shows the chosen value and flags an error when it
                // is empty.
                SphereCardOrderFragmentV2 sphereCardOrderFragmentV2 = (SphereCardOrderFragmentV2) this.target;
                String str3 = (String) data;
                SphereCardOrderFragmentV2.Companion cardOrderCompanion = SphereCardOrderFragmentV2.Companion;
                Preconditions.checkNotNullParameter(sphereCardOrderFragmentV2, "this$0");
                SphereFormBinding sphereFormBinding = sphereCardOrderFragmentV2.binding;
                if (sphereFormBinding != null) {
                    SelectorErrorView selectorErrorView = sphereFormBinding.secondSelector;
                    // A null value throws here before length() is reached.
                    Preconditions.checkNotNullExpressionValue(str3, "it");
                    // setShowError gets true only for an empty string; any non-empty text sets it
                    // false, and the same text is then set.
                    selectorErrorView.setShowError(str3.length() == 0);
                    SphereFormBinding sphereFormBinding2 = sphereCardOrderFragmentV2.binding;
                    if (sphereFormBinding2 != null) {
                        // The text is set even when empty, so an empty value clears the selector
                        // while it shows the error.
                        sphereFormBinding2.secondSelector.setText(str3);
                        return;
                    }
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                Preconditions.throwUninitialized("binding");
                throw null;
            default:
                // Default branch: any switchId below 0 or above 12 reports an integer PIN error
                // code to the PIN fragment.
                SpherePinBaseFragment spherePinBaseFragment = (SpherePinBaseFragment) this.target;
                Integer num = (Integer) data;
                int noError = SpherePinBaseFragment.NO_ERROR;
                Preconditions.checkNotNullParameter(spherePinBaseFragment, "this$0");
                // A null error code throws here instead of unboxing to a NullPointerException
                // inside onPinError.
                Preconditions.checkNotNullExpressionValue(num, "it");
                // The code is unboxed and passed to onPinError unchanged.
                spherePinBaseFragment.onPinError(num.intValue());
                return;
        }
    }
}
