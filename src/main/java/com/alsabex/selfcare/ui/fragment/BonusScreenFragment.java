/*
 * Drives the bonus screen's list of cards and its reload, promo code and poll-share flows.
 * onCreateView builds the BonusLayoutHolder and a BonusCardContainer attached to its list.
 * refreshScreen shows loading and starts a rewards fetch, and bonus data delivered to
 * bonusScreenListener is bound to the cards. onStart registers that listener and tooltipListener
 * and then reloads; onStop clears pending subscriptions and unregisters both. Arguments are
 * applied on view creation, when the fragment becomes visible and on back navigation, and
 * bonus-history view stamps are written on pause and when the view is destroyed.
 */
package com.alsabex.selfcare.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import action.model.Action;
import actions.ActionConsumer;
import app.adapters.NotificationActionRunnable;
import analytics.AnalyticsTracker;
import app.bonus.BonusActionListener;
import app.instrumentation.ClickStreamTracker;
import com.alsabex.api.model.account.BonusHistoryModel;
import com.alsabex.api.model.account.BonusType;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.instrumentation.clevertap.ClevertapUtils;
import com.alsabex.selfcare.core.controller.internal.InternalLayerException;
import com.alsabex.selfcare.data.model.BonusScreenDataModel;
import com.alsabex.selfcare.discover.polls.model.Poll;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.velrivel.action.ActionType;
import com.alsabex.selfcare.ui.bonus.BonusCardContainer;
import com.alsabex.selfcare.ui.bonus.PromoCard;
import com.alsabex.selfcare.ui.bonus.quanovex.QuanoVexResultShareSheetManager;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;
import com.alsabex.selfcare.ui.referrals.IntlBottomSheetListener;
import com.alsabex.selfcare.ui.widget.tooltip.ToolTipRelativeLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import services.FeatureFlag;
import config.ServiceLocator;

import app.config3.InternalOperationResult;
import app.config3.QueryProviderRegistry;

import app.dashboard.callback.DashboardListener;
import app.dashboard.callback.ScreenActionListener;

import referralcode.ActionResult;
import tracking.EventTracker;
import account.PromoCodeResult;

import app.glide.ImageRequestManager;

import app.home2.AdapterItem;
import app.home2.HomeViewHolder;
import app.home2.ItemAdapter;
import app.home2.SectionManager;

import images.ImageLoader;

import app.listeners.DataScreenUpdateTask;

import app.model.ProductInfo;

import map.FragmentNavigator;

import app.dashboard.observers.FragmentActionConsumer;

import app.payment.prefs.NotificationPreferences;

import referral3.ReferralSource;
import referral3.SocialShareSheet;

import app.api2.ServiceController;


import app.callbacks5.TaskRunnable;

import ui.tooltip.TooltipCallback;
import ui.tooltip.TooltipRequest;

import app.animation.AppUtils;
import app.animation.DialogHelper;
import app.animation.ImageUtils;
import app.animation.ViewUtils;

import app.observers.WidgetHost;

import java.util.TimeZone;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Pull-to-refresh (onRefresh) and the action dialog's onAction() both reload the screen. As
 * WidgetHost, the fragment receives poll widget actions through showDetail and onAction(Action).
 */
public class BonusScreenFragment extends BonusFragmentKt
        implements SwipeRefreshLayout.OnRefreshListener,
        CommonActionDialog.ActionDialogListener, WidgetHost {
    public static final String TAG = BonusScreenFragment.class.getSimpleName();

    /**
     * Both navigationListener and bonusHost are filled in onAttach by casting the activity, so the
     * hosting activity has to implement BonusNavigationListener and FragmentNavigator, or
     * attaching fails with ClassCastException.
     */
    public BonusNavigationListener navigationListener;
    /**
     * Created only in onCreateView, and only while the fragment is added; until then it is null,
     * which is why showSubscription, applyArguments and onDestroy check it first.
     */
    public BonusCardContainer bonusContainer;
    public BonusLayoutHolder layoutHolder;
    public PromoCard.PromoCardListener cardListener = new PromoCard.PromoCardListener() {

        @Override
        public void onPromoCodeSubmitted(String value) {
            // An empty or null code is ignored. Otherwise the network indicator is shown and the
            // redemption subscription joins disposables, so onStop can cancel it; showSubscription
            // hides the indicator again.
            if (!TextUtils.isEmpty(value)) {
                getComponent().getAccountApi().getNetworkProvider().setVisible(true);
                disposables.add(getComponent().getAccountApi().getAuthProvider().redeemCode(value));
            }
        }
    };
    public BonusActionListener bonusListener = new BonusActionListener() {
    };
    public ServiceController tooltipController;
    /**
     * clear() in onStop cancels pending work and leaves the container usable for the next start.
     * dispose() in onDestroyView leaves it disposed, and RxJava then disposes anything added later
     * straight away.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public BonusScreenDataModel screenData;
    public ScreenActionListener tooltipListener = new ScreenActionListener.ScreenActionListenerAdapter() {

        @Override
        public void showSnackbar(int validityPeriodInDays, View anchorView, String responseStatus, String title, TooltipCallback tooltipMsg) {
            Activity activity = BonusScreenFragment.this.getActivity();
            // No tooltip is shown when the activity is gone or finishing, or when this fragment is
            // not on top.
            if (activity == null || activity.isFinishing()) return;

            final View rootView = BonusScreenFragment.this.getView();
            boolean isVisible = isTopFragment();
            if (!isVisible) return;

            Handler handler = ViewUtils.mainHandler;
            // the tooltip is shown only for anchors inside this fragment's view
            boolean rootParent = false;
            View parent = anchorView;
            // Walks up from the anchor one parent at a time until it reaches this fragment's root
            // view. The walk stops without a match when a parent is not a View, which is the case
            // at the top of a window. An anchor inside another screen's views therefore never
            // matches, and nothing is shown for it.
            while (parent != null) {
                if (parent == rootView) {
                    rootParent = true;
                    break;
                }

                if (!(parent.getParent() instanceof View)) {
                    break;
                }

                parent = (View)parent.getParent();
            }

            if (rootParent) {
                // The request combines the caller's values with this screen's tooltip_layout,
                // which is looked up in the holder's root view (the same view onCreateView
                // returned).
                TooltipRequest request = new TooltipRequest(
                        validityPeriodInDays, title, responseStatus, anchorView,
                        (ToolTipRelativeLayout) layoutHolder.rootView.findViewById(R.id.tooltip_layout),
                        tooltipMsg, BonusScreenFragment.this.getActivity());

                // Attach request and run.
                tooltipController.attach(request);
                tooltipController.start();
            }
        }

        @Override
        public void onItemSelected(ProductInfo item) {
            // Choosing a product reloads the whole screen rather than updating a single card.
            BonusScreenFragment.this.refreshScreen(userVisible);
        }

    };

    /**
     * A value of -1 means no pending scroll. applyArguments sets it from the "auto_scroll"
     * argument, and BonusAutoScrollTask reads it when it runs.
     */
    public int autoScrollPosition = -1;
    public FragmentNavigator bonusHost;
    public String promoCode;
    /**
     * Preference key passed to showDelightDialogDefault when a POLL_SHARE_RATING action arrives.
     */
    public String pollVotedKey = "daily_poll_voted";
    public DashboardListener bonusScreenListener = new DashboardListener.DashboardListenerAdapter() {
        @Override
        public void showBonusScreen(InternalOperationResult result, final BonusScreenDataModel data) {
            // On success the status view is hidden and screenData is stored at once, while the
            // spinner stop and the card binding wait 400 ms. On failure the spinner stops
            // immediately and the error view gets pollResultListener as its retry action.
            if (result.success) {
                layoutHolder.hideStatus();
                BonusScreenFragment.this.screenData = data;
                // screenData is replaced before the delayed bind, so a refreshActiveBonus call
                // inside those 400 ms already binds the new data to the active-bonus card.
                mainHandler.postDelayed(() -> { BonusScreenFragment.setRefreshing(BonusScreenFragment.this, false); bonusContainer.bindModel(data); }, 400L);
            } else {
                BonusScreenFragment.setRefreshing(BonusScreenFragment.this, false);
                BonusScreenFragment.this.layoutHolder.showError(pollResultListener, userVisible, result);
            }
        }

        @Override
        public void showAccountInfo(InternalOperationResult result, ActionResult data) {
            if (result.success) {
                // A successful referral code update reloads the screen and records an
                // "updateReferralCode" event.
                refreshScreen(userVisible);

                timber.log.Timber.tag("AnalyticsManagerCommon").d("trackUpdateReferralCode");
                EventTracker.track("updateReferralCode", "Referral Code", "Update Referral Code", "", 0);
            }
        }

        @Override
        public void showSubscription(InternalOperationResult result, final PromoCodeResult subscriptionResultInfo) {
            // Runs before the success check, so the indicator that onPromoCodeSubmitted turned on
            // is hidden on every outcome.
            getComponent().getAccountApi().getNetworkProvider().setVisible(false);

            if (result.success) {

                if (subscriptionResultInfo.isCodeValid()) {
                    // Only a valid code posts NotificationActionRunnable, after 400 ms. The promo
                    // card below is told the validity either way.
                    mainHandler.postDelayed(new NotificationActionRunnable(BonusScreenFragment.this, subscriptionResultInfo, 0), 400L);
                }

                BonusCardContainer container = BonusScreenFragment.this.bonusContainer;
                if (container != null) {
                    boolean result1 = subscriptionResultInfo.isCodeValid();
                    PromoCard promoCard = container.getPromoCard();
                    if (promoCard != null) {
                        promoCard.onValidationResult(result1);
                    }
                }
            } else {
                // A failure without an exception gives -1. Only error code 71 sets
                // manuallyFlagged; every other code passes false to handleResultFailure.
                int errorCode = result.exception != null ? result.exception.getErrorCode() : -1;
                boolean manuallyFlagged = errorCode == 71;
                BonusScreenFragment.this.handleResultFailure(manuallyFlagged, result.exception);
            }
        }

    };
    /**
     * Retry action given to the error view in showBonusScreen; it starts the same reload as
     * pull-to-refresh.
     */
    public HomeViewHolder.RetryAction pollResultListener = new HomeViewHolder.RetryAction() {

        @Override
        public void onRetry() {
            refreshScreen(userVisible);
        }

    };

    public boolean userVisible;
    public QuanoVexResultShareSheetManager pollShareSheetManager;

    @Override
    public void onAction() {
        refreshScreen(userVisible);
    }

    @Override
    public boolean isVisibleToUser() {
        return getUserVisibleHint();
    }

    public interface ReferralsLoadedListener {
        void onReferralsLoaded(List<com.alsabex.api.model.account.BonusHistoryModel> referralList);
    }

    /**
     * Implemented by the hosting activity, which onAttach casts to this type.
     */
    public interface BonusNavigationListener {
        void onNavigate(Fragment activeFragment, String screenId);

        /** A selected bonus opens its screen as onNavigate does; no bonus selected yet opens nothing. */
        default void onBonusSelected(Fragment activeFragment, String bonus) {
            if (bonus != null) {
                onNavigate(activeFragment, bonus);
            }
        }
    }

    public class BonusCardAdapter extends ItemAdapter {

        public BonusCardAdapter(Context context) {
            super(context);
        }
    }

    /**
     * Wraps the inflated base layout. Its share listener is built around a ReferralSource that
     * reads referralPayload on every call, so referralPayload must be set before the share sheet
     * asks for any of its values.
     */
    public class BonusLayoutHolder extends HomeViewHolder {
        public final IntlBottomSheetListener shareListener;
        public BonusFragmentKt.NewReferralPayload referralPayload;

        public SocialShareSheet shareSheet;

        /** The bonus screen this holder belongs to. */
        public BonusScreenFragment getFragment() {
            return BonusScreenFragment.this;
        }

        public BonusLayoutHolder(Fragment host, View hostingView, ImageRequestManager imageRequestManager) {
            super(hostingView, imageRequestManager);

            ReferralSource referralSource = new ReferralSource() {
                @Override
                public String getTitle() {
                    return referralPayload.getCode();
                }

                @Override
                public double getScalePercent() {
                    return referralPayload.getImgPos();
                }

                @Override
                public String getShareCode() {
                    return referralPayload.getImgUrl();
                }

                @Override
                public String getImageUrl() {
                    return referralPayload.getReferralMsg();
                }

                @Override
                public String getShareUrl() {
                    return referralPayload.getTextColor();
                }

                @Override
                public FragmentActivity getActivity() {
                    // requireActivity() throws IllegalStateException if the share flow asks for
                    // the activity after the fragment has been detached.
                    return BonusScreenFragment.this.requireActivity();
                }
            };

            shareListener = new IntlBottomSheetListener(host, referralSource);
        }
    }

    @Override
    public boolean isLegacyMode() {
        // handle poll share sheet
        QuanoVexResultShareSheetManager manager = pollShareSheetManager;
        // Returns true only while the poll share sheet is expanded. The hide is posted to the
        // sheet's view, so it runs on a later main-thread pass, and a user-cancelled share failure
        // is recorded. With no manager, no behaviour or any other sheet state, the method returns
        // false.
        if (manager != null) {
            // an expanded sheet consumes the call
            BottomSheetBehavior behavior = manager.bottomSheetBehavior;
            if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                View sheetView = manager.sheetView;
                if (sheetView != null) {
                    sheetView.post(() -> behavior.setState(BottomSheetBehavior.STATE_HIDDEN));
                }
                EventTracker.track("pollingGameShareFailure", null, "", "usercancelled", 0);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBeforeBack() {
        // Hides the soft keyboard of the promo code field, if the card exists, before the screen
        // is left.
        BonusCardContainer container = this.bonusContainer;
        if (container != null) {
            PromoCard promoCard = container.getPromoCard();
            if (promoCard != null) {
                ViewUtils.hideKeyboard(promoCard.holder2.promoCodeInput);
            }
        }
    }

    @Override
    public void onBackNavigated() {
        // Re-applies the values from getParams() when the user comes back to this screen, so a new
        // promo code or scroll target takes effect.
        applyArguments(getParams());
    }

    public final void applyArguments(Bundle args) {
        if (args == null) return;
        // apply new arguments
        String code = args.getString("promo_code_input");
        // A missing key gives -1, so every call overwrites the previous target. The posted task
        // reads the field one second later, so a later call can change or cancel the target before
        // it runs.
        autoScrollPosition = args.getInt("auto_scroll", -1);
        if (autoScrollPosition > -1 && userVisible) {
            mainHandler.postDelayed(new BonusAutoScrollTask(this), 1000L);
        }

        // The code is always kept in promoCode. In onCreateView this runs before bonusContainer
        // exists, so only promoCode is set there, and it then reaches the container through the
        // constructor.
        if (!TextUtils.isEmpty(code)) {
            promoCode = code;

            BonusCardContainer container = this.bonusContainer;
            if (container != null) {
                container.prefilledPromoCode = code;
                PromoCard promoCard = container.getPromoCard();
                if (promoCard != null) {
                    promoCard.setPromoCode(container.prefilledPromoCode);

                }

                // smooth scroll to bottom
                SectionManager manager = this.bonusContainer;
                // Scrolls to the last row, where the promo card sits; for example, with 12 rows
                // the target is position 11.
                int position = manager.listView.getCount() - 1;
                manager.listView.smoothScrollToPosition(position);
            }
        }
    }

    public final void markBonusHistoryViewed() {
        // The value is epoch milliseconds, which is the same whatever time zone the Calendar uses.
        long nowTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();

        Date lastViewed = new Date(NotificationPreferences.getInstance().getBonusHistoryReferralsLastViewed());
        boolean newReferrals = false;
        int newReferralsCount = 0;

        // Counts referral entries in the last loaded data and notes whether any was added strictly
        // after the stored referral view time. When screenData is null both stay at 0 and false.
        if (BonusScreenFragment.this.screenData != null) {
            for (BonusHistoryModel item : BonusScreenFragment.this.screenData.bonusHistoryList) {
                if (item.bonusType.equals(BonusType.referral)) {
                    ++newReferralsCount;

                    if (item.bonusAddedDate.compareTo(lastViewed) > 0) {
                        newReferrals = true;
                    }
                }
            }
        }

        // if theres only one referral and it is new
        if (newReferralsCount == 1 && newReferrals) {
            NotificationPreferences.getInstance().putLong2("bonus_history_referrals_last_viewed", nowTime);
            NotificationPreferences.getInstance().putInt("bonus_history_referrals_unread_count", 0);
        }

        // Always runs: it stamps the general view time and copies the referral unread count, after
        // any reset above, into the overall unread count.
        NotificationPreferences.getInstance().putLong2("bonus_history_last_viewed", nowTime);
        int count = NotificationPreferences.getInstance().getPreferences().getInt("bonus_history_referrals_unread_count", 0);
        NotificationPreferences.getInstance().putInt("bonus_history_unread_count", count);
    }

    /**
     * Handles a failed subscription result.
     */
    private void handleResultFailure(boolean manuallyFlagged, InternalLayerException exception) {
        BonusCardContainer container = BonusScreenFragment.this.bonusContainer;
        if (container != null) {
            PromoCard promoCard = container.getPromoCard();
            if (promoCard != null) {
                // The promo input is enabled only when manuallyFlagged is true, which is error
                // code 71, and is disabled for every other failure.
                promoCard.setInputEnabled(manuallyFlagged);
            }
        }

        Activity activity = BonusScreenFragment.this.getActivity();
        // The card state is updated first, so only the error dialog is skipped when there is no
        // live activity.
        if (activity == null || activity.isFinishing()) return;

        DialogHelper.buildErrorDialogFromException(activity, exception).show();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.bonusHost = (FragmentNavigator)activity;
        this.navigationListener = (BonusNavigationListener)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The holder must exist before applyArguments and the rest of this method, because both
        // use its views.
        layoutHolder = new BonusLayoutHolder(this, inflater.inflate(R.layout.fragment_base_layout, container, false), ImageLoader.with(this));
        applyArguments(getArguments());
        setSoftInputAdjust();

        // add header footer
        layoutHolder.addListHeaderFooter(inflater);

        layoutHolder.listView.animateOnLayout = true;
        layoutHolder.refreshLayout.setOnRefreshListener(this);

        // configure tooltip
        tooltipController = getComponent().getAccountApi().getStorageProvider();

        // The whole block, including creating bonusContainer, is skipped when the fragment is not
        // added, which leaves bonusContainer null.
        if (isAdded()) {
            final Context appContext = getAppContext().getApplicationContext();
            final String bonusLaunchCountKey = "bonus_launch_count";
            new androidx.lifecycle.MutableLiveData<>();

            // Adds one to the "bonus_launch_count" value in the "user_guide" preferences each time
            // the view is created (0 becomes 1 on the first visit); apply() writes it
            // asynchronously.
            int launchCount = appContext.getSharedPreferences("user_guide", Context.MODE_PRIVATE).getInt(bonusLaunchCountKey, 0);
            SharedPreferences.Editor editor2 = appContext.getSharedPreferences("user_guide", Context.MODE_PRIVATE).edit();
            launchCount++;
            editor2.putInt(bonusLaunchCountKey, launchCount);
            editor2.apply();

            // log
            int count = launchCount;
            timber.log.Timber.tag("LocalSharedPreferences")
                    .d("saveString: mPrefName=" + "user_guide" + ", key=" + bonusLaunchCountKey + ", value=" + count);

            // setup bonus container
            bonusContainer = new BonusCardContainer
                    (getActivity(), cardListener, bonusListener,
                    this, bonusHost, promoCode, this, AnalyticsTracker.DEFAULT);

            // The container is attached to the list view before the adapter is set on that same
            // list.
            bonusContainer.attachToListView(layoutHolder.listView);

            // load adapter
            BonusCardAdapter adapter = new BonusCardAdapter(getActivity());
            layoutHolder.listView.setAdapter(adapter);

            // A promo code that arrived in the arguments schedules TaskRunnable one second after
            // the view is built.
            if (!TextUtils.isEmpty(promoCode)) {
                mainHandler.postDelayed(new TaskRunnable(this, 5), 1000L);
            }
        }

        return layoutHolder.rootView;
    }

    @Override
    public void onRefresh() {
        refreshScreen(userVisible);
    }

    /**
     * Static helper used by bonusScreenListener's callbacks to start or stop the pull-to-refresh
     * spinner.
     */
    public static void setRefreshing(BonusScreenFragment screenFragment, boolean isRefreshing) {
        screenFragment.layoutHolder.refreshLayout.setRefreshing(isRefreshing);
    }

    public void refreshActiveBonus() {
        // Re-binds only the active-bonus card to the last loaded data. It does nothing when the
        // container, the data or that card is missing.
        SectionManager manager = this.bonusContainer;
        if (manager == null || screenData == null) return;

        AdapterItem item = manager.getItemFor(BonusCardContainer.CardIds.ACTIVE_BONUS);
        if (item == null) return;

        item.bindData(screenData);
    }

    public final void refreshScreen(boolean refreshData) {
        // The flag is passed to showLoading. The fetch subscription joins disposables, so onStop
        // can cancel it.
        layoutHolder.showLoading(refreshData);
        disposables.add(getComponent().getAccountApi().getAuthProvider().fetchRewards());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the keyboard and detaches the promo field's text watcher, then hides the network
        // indicator in case a redemption is still in flight.
        if (bonusContainer != null) {
            PromoCard promoCard = bonusContainer.getPromoCard();
            if (promoCard != null) {
                ViewUtils.hideKeyboard(promoCard.holder2.promoCodeInput);
                promoCard.holder2.promoCodeInput.removeTextChangedListener(promoCard.holder2.textWatcher);
            }
        }
        getComponent().getAccountApi().getNetworkProvider().setVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stamps the history as viewed while screenData is still held, and only then disposes the
        // pending subscriptions.
        markBonusHistoryViewed();

        disposables.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen also counts as having seen the bonus history.
        markBonusHistoryViewed();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-binds the active-bonus card from the stored data without starting a network fetch.
        refreshActiveBonus();
    }

    @Override
    public void onStart() {
        super.onStart();
        QueryProviderRegistry providers = getComponent().getLoginApi();
        // Registers bonusScreenListener (with mainHandler) and tooltipListener, then reloads.
        // onStop removes both, so data and tooltips only reach the screen between start and stop.
        providers.getCacheProvider().attachController(bonusScreenListener, mainHandler);
        providers.getPushProvider().addListener(tooltipListener);

        refreshScreen(userVisible);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pending fetches and redemptions are cancelled before the listeners are removed.
        disposables.clear();

        // unregister listener
        QueryProviderRegistry providers = getComponent().getLoginApi();
        providers.getCacheProvider().removeController(bonusScreenListener);
        providers.getPushProvider().removeListener(tooltipListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records a bonus-viewed event and a view-loaded click-stream entry each time the view is
        // created.
        ClevertapUtils.trackEvent(R.string.ct_bonus_viewed, null);
        ClickStreamTracker.track(getString(R.string.bonus_page_uuid), ViewIdentifierType.uuid, null, UserAction.viewLoaded, null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible re-applies the arguments. Becoming hidden drops "auto_scroll", so the
        // next applyArguments reads -1 and does not scroll again.
        if (isVisibleToUser) {
            applyArguments(getArguments());
        } else {
            // remove the autoscroll position attribute
            if (getArguments() != null && getArguments().containsKey("auto_scroll")) {
                getArguments().remove("auto_scroll");
            }
        }
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.screen_bonus_code);
    }

    @Override
    public int getSpanCount() {
        return 0;
    }

    @Override
    public String getStartupMessage() {
        return "Bonus";
    }

    @Override
    public androidx.lifecycle.LifecycleOwner getLifecycle2() {
        return this;
    }

    /** The poll widgets' detail actions (suggest a question, results, rating) are run as onAction runs them. */
    @Override
    public void showDetail(Action action) {
        onAction(action);
    }

    @Override
    public void onAction(final Action action) {
        // Each action type goes to its own branch, and any type not listed is ignored. The "poll"
        // and "bitmap" parameters are cast directly, so values of another type throw
        // ClassCastException.
        ActionType type = action.getType();
        if (type == ActionType.SHARE_POLL) {
            Map<String, Object> parameters = action.getParams();
            Poll poll = (Poll) parameters.get("poll");
            Bitmap bitmap = (Bitmap) parameters.get("bitmap");

            // Observable.just takes a value that is already computed, so the bitmap is turned into
            // a URI immediately on the calling thread. The share result then goes to
            // ActionConsumer and an error goes to FragmentActionConsumer.
            disposables.add(io.reactivex.Observable.just(ImageUtils.getUriFromBitmap2(requireContext(), bitmap, "quanovex_share.png"))
                    .subscribe(new ActionConsumer(this, poll, 1), new FragmentActionConsumer(this, 4)));
        } else if (type == ActionType.POLL_SHARE_RATING) {
            showDelightDialogDefault(pollVotedKey, false);
        } else if (type == ActionType.SUGGEST_QUESTION) {
            String value = ServiceLocator.get(FeatureFlag.class).getSuggestQuestionUrl();
            // An empty or null feature-flag value falls back to the fixed form address.
            String url = TextUtils.isEmpty(value) ? "https://docs.google.com/forms/d/e/YOUR_FORM_ID/viewform" : value;

            // Both web-view branches do nothing when the fragment has no activity.
            if (getActivity() != null) {
                AppUtils.openWebViewWithOptions(getActivity(), url, false, true);
            }
        } else if (type == ActionType.POLL_RESULTS) {
            if(getActivity() != null) {
                AppUtils.openWebViewWithOptions(getActivity(), "http://dailypoll.example/past_results", false, true);
            }
        }
    }

}
