/*
 * Runs one of five deferred actions, chosen by the integer code given with the target when the
 * task is built: dismiss a dialog (0), submit a plan upgrade from a fragment (1), start a
 * dashboard's storage provider (2), show and start two shimmer placeholders in a poll view holder
 * (3), and, for any other code, have a legacy dashboard activity create a page fragment. Each case
 * casts the target to the type it needs, so a mismatched pair throws ClassCastException. Case 1 is
 * the only asynchronous path: it subscribes to an RxJava request and ties the subscription to the
 * fragment's disposables.
 */
package app.dashboard.paynow;

import app.mapping2.AccountService;
import app.mapping2.ResultConsumer;

import analytics.AnalyticsTracker;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.SingleSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import app.callbacks3.MultiConsumer;

import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.ui.fragment.BaseFragmentKt;
import com.alsabex.selfcare.ui.fragment.CirclesZeroUpgradeFragment;
import com.alsabex.selfcare.v2.dashboard.DashboardFragment;
import com.alsabex.selfcare.v2.main.LegacyDashboardActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.common.CommonHelpers;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleObserveOn;

import java.util.Objects;

import app.dashboard.observers.FragmentResultConsumer;

import app.quanovex.viewholder.PollMoviesViewHolder;

import app.prefs.UserPreferences;

import kotlin.text.StringsKt;

import app.animation.SingleRetryTransformer;

public final class ViewActionTask implements Runnable {
    public final int action;
    public final Object target;

    public ViewActionTask(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                AlertDialog alertDialog = (AlertDialog) obj;
                alertDialog.dismiss();
                return;
            case 1:
                CirclesZeroUpgradeFragment circlesZeroUpgradeFragment = (CirclesZeroUpgradeFragment) obj;
                CirclesZeroUpgradeFragment.Companion companion = CirclesZeroUpgradeFragment.Companion;
                // The analytics event is sent before the request is built, so it is logged whether
                // or not the upgrade later succeeds.
                AnalyticsTracker.trackEvent("circlesZeroPlanUpgradeRequested", "Circles Zero", "Plan Upgrade Submit", "", 0);
                String str2 = UserPreferences.getInstance().getPlanNameType();
                boolean z = true;
                // A null or whitespace-only plan type counts as missing, and the request then
                // falls back to "circleszero"; a stored type such as "Premium" is sent as
                // "premium", lowercased with the default locale.
                if (str2 == null || StringsKt.isBlank(str2)) {
                    z = false;
                }
                if (z) {
                    str2 = str2.toLowerCase();
                } else {
                    str2 = "CirclesZero".toLowerCase();
                }
                AccountService accountService = circlesZeroUpgradeFragment.getLazyService();
                // The request is built on the io scheduler, its result is observed on
                // the main scheduler, and it is retried with a count of 3 before onError runs.
                Single upgradeRequest = accountService.getAccountApi().upgradePlan(str2).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                Scheduler mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
                SingleSource source = new SingleObserveOn<>(upgradeRequest, mainScheduler).compose(new SingleRetryTransformer(3L));
                Objects.requireNonNull(source, "source is null");
                // onFinally is passed to SingleDoOnSubscribe, so it runs when the subscription
                // starts, not after a result; onSuccess and onError receive the outcome.
                MultiConsumer onFinally = new MultiConsumer(circlesZeroUpgradeFragment, 8);
                FragmentResultConsumer onSuccess = new FragmentResultConsumer(circlesZeroUpgradeFragment, 9);
                ResultConsumer onError = new ResultConsumer(circlesZeroUpgradeFragment, 7);
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                Objects.requireNonNull(observer, "observer is null");
                // Subscribe through a wrapper that runs onFinally; other failures are rethrown as NPE
                try {
                    new io.reactivex.internal.operators.single.SingleDoOnSubscribe<>(source, onFinally).subscribe(observer);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(e);
                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                    npe.initCause(e);
                    throw npe;
                }
                // Adding the observer to the fragment's disposables lets disposing them cancel the
                // request.
                io.reactivex.rxkotlin.DisposableKt.addTo(observer, circlesZeroUpgradeFragment.getDisposables());
                // Runs on the calling thread right after subscribe returns, so the busy flag
                // copies whatever isUpgrading reports at that moment; nothing here updates it when
                // the request finishes.
                AmApplication.AppAccessors.getInstance().getAppCache().getAccountApi().getNetworkProvider().setBusy(circlesZeroUpgradeFragment.isUpgrading());
                return;
            case 2:
                BaseFragmentKt dashboardFragment = (DashboardFragment) obj;
                boolean debugEnabled = DashboardFragment.debugEnabled;
                // Starts the storage provider reached through the fragment's component; nothing
                // waits for it.
                dashboardFragment.getComponent().getAccountApi().getStorageProvider().start();
                return;
            case 3:
                PollMoviesViewHolder pollMoviesViewHolder = (PollMoviesViewHolder) obj;
                PollMoviesViewHolder.Companion companion2 = PollMoviesViewHolder.Companion;
                // Each shimmer getter can return null, so each result is checked; a layout is made
                // visible before its shimmer animation starts.
                FrameLayout frameLayout = pollMoviesViewHolder.getPollViews().view.getShimmerLayoutDope();
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.VISIBLE);
                }
                ShimmerFrameLayout shimmerFrameLayout = pollMoviesViewHolder.getPollViews().view.getShimmerLayoutDope();
                if (shimmerFrameLayout != null) {
                    shimmerFrameLayout.startShimmer();
                }
                // The second placeholder gets the same two steps as the first.
                FrameLayout frameLayout2 = pollMoviesViewHolder.getPollViews().view.getShimmerLayoutNope();
                if (frameLayout2 != null) {
                    frameLayout2.setVisibility(View.VISIBLE);
                }
                ShimmerFrameLayout shimmerFrameLayout2 = pollMoviesViewHolder.getPollViews().view.getShimmerLayoutNope();
                if (shimmerFrameLayout2 != null) {
                    shimmerFrameLayout2.startShimmer();
                }
                return;
            default:
                LegacyDashboardActivity legacyDashboardActivity = (LegacyDashboardActivity) obj;
                int i3 = LegacyDashboardActivity.INITIAL_CODE;
                // Passes false, where DashboardActionTask passes true with its own page code.
                legacyDashboardActivity.createPageFragment(2002, false);
                return;
        }
    }
}
