/*
 * Shows two leaderboards, top referrers and golden circle, in a pull-to-refresh list, inside an
 * activity that must implement LeaderboardListener. loadLeaderboard shows loading, marks the delay
 * timer and starts a promotions fetch. profileListener, registered on the main handler between
 * onStart and onStop, receives the result: on success it stores screenData and, after the timer's
 * remaining delay, calls onProfileDataReceived, which posts a LeaderboardRunnable 200 ms later. A
 * successful showNotification triggers a reload. Tab selection switches the empty state from the
 * stored data and logs an event.
 */
package com.alsabex.selfcare.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import tracking.EventTracker;
import app.api2.AccountService;
import com.alsabex.api.model.account.LeaderBoardModel;
import com.alsabex.selfcare.core.controller.internal.InternalLayerException;
import com.alsabex.selfcare.data.model.LeaderBoardScreenData;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.leaderboard.LeaderboardCard;
import com.alsabex.selfcare.ui.leaderboard.LeaderboardCardContainer;
import app.support4.NotificationHelper;
import images.ImageLoader;
import app.dashboard.callback.DashboardListener;
import app.counter.GoldenCircleEmptyView;
import app.home2.HomeBaseFragment;
import app.home2.HomeViewHolder;
import app.home2.ItemAdapter;
import map.FragmentNavigator;
import app.config3.InternalOperationResult;
import app.adapters.LeaderboardRunnable;
import app.util.ActivityUtils;
import app.animation.AppUtils;

public class LeaderboardFragment2 extends HomeBaseFragment implements SwipeRefreshLayout.OnRefreshListener, LeaderboardCard.LeaderboardTabListener {

    public static final String TAG = LeaderboardFragment2.class.getSimpleName();
    public LeaderboardListener listener;
    /**
     * Replaced on every successful showLeaderBoard, even with null. onTabSelected needs it to be
     * non-null with both lists present.
     */
    public LeaderBoardScreenData screenData;
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public LeaderboardCardContainer leaderboardContainer;

    public HomeViewHolder.RetryAction refreshListener = new HomeViewHolder.RetryAction() {
        @Override
        public void onRetry() {
            LeaderboardFragment2.this.loadLeaderboard(false);
        }
    };

    public class LeaderboardAdapter extends ItemAdapter {
        public LeaderboardAdapter(Context context) {
            super(context);
        }
    }

    public interface LeaderboardListener {
        void onLeaderboardUpdated(LeaderBoardModel leaderBoardModel, boolean z);
    }

    /**
     * Only the two tab ids are handled, each showing the empty view when its own list is empty;
     * any other id is ignored.
     */
    public void onTabSelected(int i) {
        if (i == R.id.leaderboard_details_cardview_tabs_top_referrers) {
            this.homeViews.showEmpty(this.screenData.leaderboard.isEmpty());
            EventTracker.track("Leaderboard Referral Viewed", null, null, null, 0);
        } else if (i == R.id.leaderboard_details_cardview_tabs_golden_circle) {
            this.homeViews.showEmpty(this.screenData.goldenCircleLeaderboard.isEmpty());
            EventTracker.track("Leaderboard Golden Circle Viewed", null, null, null, 0);
        }
    }

    public final void loadLeaderboard(boolean pullToRefresh) {
        this.homeViews.showLoading(this.isActive);
        dismissErrorDialog();
        this.homeViews.refreshLayout.setRefreshing(pullToRefresh);
        // Pairs with getRemainingDelay in showLeaderBoard.
        this.delayTimer.markStart();
        AccountService accountService = getComponent().getAccountApi().getAuthProvider();
        this.disposables.add(accountService.fetchPromotions());
    }

    public final void setRefreshing(boolean z) {
        this.homeViews.refreshLayout.setRefreshing(z);
    }

    /**
     * Unlike the device screen, isActive is not set here; showLeaderBoard sets it before the delay
     * starts.
     */
    private void onProfileDataReceived(LeaderBoardScreenData data) {
        timber.log.Timber.tag(TAG).d("onProfileDataReceived profileDataModel " + data);
        hideOfflineBanner(this.homeViews.refreshLayout, true);
        setRefreshing(false);
        this.homeViews.hideStatus();
        this.mainHandler.postDelayed(new LeaderboardRunnable(this, data), 200L);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any host that is not a LeaderboardListener makes onAttach throw ClassCastException, so
        // the fragment cannot be attached anywhere else.
        if (activity instanceof LeaderboardListener) {
            this.listener = (LeaderboardListener) activity;
            return;
        }
        throw new ClassCastException(activity.toString() + " must implement " + FragmentNavigator.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.homeViews = new HomeViewHolder(layoutInflater.inflate(R.layout.fragment_base_layout, viewGroup, false), ImageLoader.with(this));
        this.homeViews.refreshLayout.setOnRefreshListener(this);
        this.homeViews.addListHeaderFooter(layoutInflater);
        this.homeViews.resetScrollState();
        GoldenCircleEmptyView goldenCircleEmptyView = new GoldenCircleEmptyView(getActivity(), this.homeViews.emptyLayout);
        this.homeViews.emptyLayout.addView(goldenCircleEmptyView);
        return this.homeViews.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.disposables != null && this.disposables.size() > 0 && !this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the info icon is handled here, and only when the fragment is ready and an activity
        // is present; everything else goes to super.
        if (menuItem.getItemId() != R.id.menu_leaderboard_info_icon || !ActivityUtils.isFragmentReady(getActivity(), this) || getActivity() == null) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Returns true even when supportManager is null, so the menu tap is consumed either way.
        if (NotificationHelper.supportManager != null) NotificationHelper.supportManager.openArticle(getActivity(), 206510968L, null, null);
        return true;
    }

    @Override
    public void onRefresh() {
        loadLeaderboard(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        Handler handler = this.mainHandler;
        getComponent().getLoginApi().getCacheProvider().attachController(this.profileListener, handler);
        loadLeaderboard(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        getComponent().getLoginApi().getCacheProvider().removeController(this.profileListener);
        this.disposables.clear();
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.screen_leaderboard);
    }

    @Override
    public String getStartupMessage() {
        return "Leaderboard";
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_leaderboard;
    }

    public DashboardListener profileListener = new DashboardListener.DashboardListenerAdapter() {

        @Override
        public void showLeaderBoard(InternalOperationResult internalOperationResult, final LeaderBoardScreenData h) {
            if (internalOperationResult.success) {
                LeaderboardFragment2.this.screenData = h;
                if (h != null) {
                    // The toolbar is bound only when the referral leaderboard has entries.
                    if (!AppUtils.isEmptyList(h.leaderboard)) {
                        LeaderboardFragment2.this.toolbarHolder.bind();
                    }
                }
                // isActive is set before the delay, and the delay is not zeroed for active
                // content, so each success waits out the timer's remaining time.
                LeaderboardFragment2.this.isActive = true;
                long delay = LeaderboardFragment2.this.delayTimer.getRemainingDelay();
                LeaderboardFragment2.this.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LeaderboardFragment2.this.onProfileDataReceived(h);
                    }
                }, delay);

            } else {
                // isActive decides how the error is shown; only active content also gets the
                // offline banner and error dialog.
                LeaderboardFragment2.this.homeViews.showError(LeaderboardFragment2.this.refreshListener, LeaderboardFragment2.this.isActive, internalOperationResult);
                LeaderboardFragment2.this.setRefreshing(false);
                if (LeaderboardFragment2.this.isActive) {
                    SwipeRefreshLayout swipeRefreshLayout = LeaderboardFragment2.this.homeViews.refreshLayout;
                    InternalLayerException httpCode = internalOperationResult.exception;
                    LeaderboardFragment2.this.showOfflineBanner(swipeRefreshLayout, httpCode != null ? httpCode.getHttpCode() : 0);
                    // Passes the result status, where the device screen passes the exception's
                    // error code.
                    LeaderboardFragment2.this.showErrorDialog(internalOperationResult.status, internalOperationResult.exception);
                }
            }
        }

        @Override
        public void showNotification(InternalOperationResult internalOperationResult, String str, boolean z, boolean z2, boolean z3) {
            // Any successful notification result triggers a full reload without the spinner;
            // failures are ignored.
            if (internalOperationResult.success) {
                LeaderboardFragment2.this.loadLeaderboard(false);
            }
        }
    };
}
