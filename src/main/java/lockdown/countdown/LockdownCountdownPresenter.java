/*
 * Tracks a lockdown countdown and lockdown texts from account API callbacks, and exposes them
 * through UserSettings. Waiting times in seconds come from a failed result's error or from a
 * loaded plan. startCountdown turns each one into a deadline on the elapsed-realtime clock, posts
 * updateDelayFinishedRunnable on a shared handler, and tells updateScheduler the timeout.
 * getTimestamp and isActive are recomputed from that deadline on every call, so nothing needs to
 * tick, and the runnable calls updateScheduler.onFinished once the deadline has passed. The
 * lockdown flag, message and title are copied from profile data whenever it carries a lockdown
 * model.
 */
package lockdown.countdown;

import android.os.Handler;
import android.os.SystemClock;

import com.alsabex.api.model.account.BonusHistoryModel;
import com.alsabex.api.model.account.BoostAddonModel;
import com.alsabex.api.model.account.LockdownModel;
import com.alsabex.api.model.account.PlanUpgradeModel;
import com.alsabex.api.model.account.PopupModel;
import com.alsabex.api.model.account.UserPlanModel;
import com.alsabex.api.model.account.UserProfileModel;
import com.alsabex.api.model.account.ZendeskTicketModel;
import com.alsabex.selfcare.core.controller.HandlerFactory;
import com.alsabex.selfcare.core.controller.transport.TransportLayerException;
import com.alsabex.selfcare.data.model.BonusScreenDataModel;
import com.alsabex.selfcare.data.model.CustomizeDataModel;
import com.alsabex.selfcare.data.model.DashboardDataModel;
import com.alsabex.selfcare.data.model.LeaderBoardScreenData;
import com.alsabex.selfcare.data.model.PortInStatusModel;
import com.alsabex.selfcare.data.model.ProfileDataModel;
import com.alsabex.selfcare.data.model.RatesModel;

import referralcode.ActionResult;
import account.ApiService;
import app.model.AnalyticsTracker;
import app.model.ComboInfo;
import app.model.CountryInfo;
import app.model.DeviceInfo;
import account.PromoCodeResult;

import transport.error.ApiResult;

import app.account.callbacks.AccountView;
import app.api2.UserSettings;
import app.config3.QueryProviderRegistry;
import app.dashboard.callback.TimerListener;

import java.util.List;

import logging.Logger2;

public class LockdownCountdownPresenter implements UserSettings, AccountView {
    public static final int DEFAULT_VALUE = 0;
    /**
     * These three fields hold their defaults (false, null, null) until a profile with a lockdown
     * model arrives. Later profiles without one leave them as they were.
     */
    public boolean lockdownEnabled;
    public String lockdownDescription;
    public String lockdownTitle;
    public final Handler handler;
    /**
     * Absolute elapsedRealtime value, in ms, at which the countdown ends. It is set to "now" at
     * construction, so the presenter starts inactive.
     */
    public long updateDeadline;
    /**
     * Receives the timeout in ms when a countdown starts and a finish call when it ends.
     */
    public final TimerListener updateScheduler;
    /**
     * Re-checks the deadline when it fires instead of trusting the posted delay. It locks the
     * presenter, which is the same monitor as applyErrorWaitingTime and applyPlanWaitingTime.
     */
    public Runnable updateDelayFinishedRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (LockdownCountdownPresenter.this) {
                int defaultValue = DEFAULT_VALUE;

                Logger2.tag("a").debug("updateDelayFinishedRunnable: update finished");

                // Fired before the deadline: wait again for the remaining time
                if (getTimestamp() > 0) {
                    Logger2.tag("a").warn("updateDelayFinishedRunnable: called earlier that expected, restart waiting, waitingTime=" + getTimestamp());
                    // Removing first keeps a single pending post. For example, with 1200 ms still
                    // left it is reposted for 1200 ms.
                    handler.removeCallbacks(updateDelayFinishedRunnable);
                    handler.postDelayed(updateDelayFinishedRunnable, getTimestamp());
                } else {
                    // Reached only when the remaining time is 0, so onFinished is never reported
                    // before the deadline.
                    updateScheduler.onFinished();
                }
            }
        }
    };

    public LockdownCountdownPresenter(QueryProviderRegistry cacheProvider) {
        updateScheduler = cacheProvider.getCacheProvider().getRouter();
        handler = HandlerFactory.getHandler(HandlerFactory.Type.COMMON);
        // elapsedRealtime counts from boot, including deep sleep, and is not moved by wall-clock
        // changes, so the deadline survives clock adjustments.
        updateDeadline = SystemClock.elapsedRealtime();
    }

    @Override
    public void onLoading(ApiResult result) {
        if (result.success) {
        } else {
            // Only a failure can start a countdown here; a successful result is ignored.
            applyErrorWaitingTime(result.error);
        }
    }

    @Override
    public void onPopupLoaded(ApiResult result, PopupModel mPopupModel) {
        if (result.success) {
        } else {
            applyErrorWaitingTime(result.error);
        }
    }

    @Override
    public void onDashboardLoaded(ApiResult result, DashboardDataModel model) {
        // Success applies the plan's waiting time. The lockdown settings are then read from the
        // profile part whether or not the call succeeded.
        if (result.success) {
            applyPlanWaitingTime(model.mPlanModel);
        }
        if (model == null) return;
        applyLockdownSettings(model.mProfileModel);
    }

    @Override
    public void onServiceResult(ApiResult result, ApiService service) {
    }

    @Override
    public void onRefreshStarted(ApiResult result) {
    }

    @Override
    public void onRefreshFinished(ApiResult result) {
    }

    @Override
    public void onConfirmDialog(ApiResult result, String title, boolean cancelable, boolean error, boolean success) {
    }

    @Override
    public void onMessageDialog(ApiResult result, String title, String message) {
    }

    @Override
    public void onErrorMessage(ApiResult result, String messageKey) {
    }

    @Override
    public void onRatesLoaded(ApiResult result, RatesModel rates) {
    }

    @Override
    public void onEmpty(ApiResult result) {
    }

    @Override
    public void onHidden(ApiResult result) {
    }

    @Override
    public void onStateChanged(ApiResult result, PromoCodeResult state) {
    }

    @Override
    public void onSubscriptionLoaded(ApiResult result, AnalyticsTracker subscription) {
    }

    @Override
    public void onUsageLoaded(ApiResult result, List<DeviceInfo> usage, ComboInfo combo) {
    }

    @Override
    public void onPortInStatusLoaded(ApiResult result, PortInStatusModel portInStatusModel) {
    }

    @Override
    public void onCustomizeLoaded(ApiResult result, CustomizeDataModel model) {
        if (result.success) {
            // Only successful customize results pass the plan's waiting time on; a failure here
            // starts nothing.
            applyPlanWaitingTime(model.getUserPlanModel());
        }
    }

    @Override
    public void onSecondaryPopupLoaded(ApiResult result, PopupModel popup) {
        if (result.success) {
        } else {
            applyErrorWaitingTime(result.error);
        }
    }

    @Override
    public void onNotificationsToggled(ApiResult result, boolean state) {
    }

    @Override
    public void onLeaderBoardLoaded(ApiResult result, LeaderBoardScreenData data) {
    }

    @Override
    public void onTicketsLoaded(ApiResult result, List<ZendeskTicketModel> tickets) {
    }

    @Override
    public void onPlanUpgradeLoaded(ApiResult result, PlanUpgradeModel query) {
    }

    @Override
    public void onProfileLoaded(ApiResult result, ProfileDataModel model) {
        // Profile results update only the lockdown texts, never the countdown.
        if (model == null) return;
        applyLockdownSettings(model.userProfileModel);
    }

    @Override
    public void onActionResult(ApiResult result, ActionResult outcome) {
    }

    @Override
    public void onBonusScreenLoaded(ApiResult result, BonusScreenDataModel model) {
    }

    @Override
    public void onPlansLoaded(ApiResult result, List<CountryInfo> countryGroups, List<CountryInfo> countryList) {
    }

    @Override
    public void onBoostAddonsLoaded(ApiResult result, List<BoostAddonModel> addons) {
    }

    @Override
    public void onBonusHistoryLoaded(ApiResult result, List<BonusHistoryModel> bonusHistories) {
    }


    // The waiting time arrives in seconds; the handler works in milliseconds
    public final void startCountdown(long seconds) {
        // A positive value starts or restarts the countdown. For example, 90 gives a timeout of
        // 90000 and a deadline of now + 90000. Any pending post is replaced, so a new time always
        // overrides the old one, whether longer or shorter.
        if (seconds > 0) {
            long timeout = seconds * 1000;
            Logger2.tag("a").debug("configureCountdown: set new update delay, waitingTime=" + timeout);
            updateDeadline = SystemClock.elapsedRealtime() + timeout;
            handler.removeCallbacks(updateDelayFinishedRunnable);
            handler.postDelayed(updateDelayFinishedRunnable, timeout);
            updateScheduler.onTimeout(timeout);
        } else if (seconds <= 0 && getTimestamp() > 0) {
            Logger2.tag("a").debug("configureCountdown: clear timer");
            handler.removeCallbacks(updateDelayFinishedRunnable);
            updateDeadline = SystemClock.elapsedRealtime();
            updateDelayFinishedRunnable.run();
        }
    }

    @Override
    public void onLoadingChanged(ApiResult result, boolean loading) {
    }

    public final synchronized void applyErrorWaitingTime(TransportLayerException e) {
        // Ignores a null error and any non-positive countdown, so an error without a waiting time
        // never cancels a running countdown.
        if (e != null && e.getUpdateForbiddenCountdown() > 0) {
            startCountdown(e.getUpdateForbiddenCountdown());
        }
    }


    @Override
    public boolean isEnabled() {
        return lockdownEnabled;
    }



    @Override
    public String getName() {
        // Returns the lockdown message, and getToken below returns the title. Either is null until
        // applyLockdownSettings has seen a lockdown model.
        return lockdownDescription;
    }

    public final synchronized void applyPlanWaitingTime(UserPlanModel planModel) {
        if (planModel != null) {
            // Passes the plan's waiting time on unchanged, including 0, so a plan reporting no
            // wait ends a running countdown.
            startCountdown(planModel.getUpdateWaitingTime());
        }
    }

    @Override
    public long getTimestamp() {
        // Clamped at 0. For example, a deadline of 5000 with now at 7000 gives 0, not -2000.
        long remaining = updateDeadline - SystemClock.elapsedRealtime();
        return remaining <= 0 ? 0 : remaining;
    }

    @Override
    public String getToken() {
        return lockdownTitle;
    }

    @Override
    public boolean isActive() {
        // True only while the deadline still lies ahead.
        return getTimestamp() > 0;
    }

    public final void applyLockdownSettings(UserProfileModel model) {
        if (model == null) return;
        LockdownModel lockdownModel = model.lockdownModel;
        if (lockdownModel == null) return;
        // All three values are replaced together from the same lockdown model.
        lockdownEnabled = lockdownModel.isEnabled();
        lockdownDescription = lockdownModel.getMessage();
        lockdownTitle = lockdownModel.getTitle();
    }

    @Override
    public void onCompleted(ApiResult result) {
        // Like onLoading, only a failed result can start a countdown.
        if (result.success) {

        } else {
            applyErrorWaitingTime(result.error);
        }
    }
}
