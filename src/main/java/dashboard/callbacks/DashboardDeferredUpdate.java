/*
 * After a new dashboard card container is built, refreshes location-based content through
 * refreshFenroVik and starts an account fetch whose disposable is added to the fragment's
 * disposables.
 */
package dashboard.callbacks;

import android.app.Activity;

import app.core.Preconditions;

import com.alsabex.selfcare.v2.dashboard.DashboardFragment;

public final class DashboardDeferredUpdate implements Runnable {
    public final Activity context;
    public final DashboardFragment fragment;

    public DashboardDeferredUpdate(Activity activity, DashboardFragment dashboardFragment, boolean firstLoad) {
        this.context = activity;
        this.fragment = dashboardFragment;
    }

    @Override
    public final void run() {
        Activity activity = this.context;
        DashboardFragment dashboardFragment = this.fragment;
        boolean debugFlag = DashboardFragment.debugEnabled;
        Preconditions.checkNotNullParameter(activity, "$context");
        Preconditions.checkNotNullParameter(dashboardFragment, "this$0");
        // Rechecked here because the activity may start finishing, or the fragment may be removed,
        // between posting and running.
        if (!activity.isFinishing() && dashboardFragment.isAdded()) {
            dashboardFragment.refreshFenroVik(activity);
            io.reactivex.rxkotlin.DisposableKt.plusAssign(dashboardFragment.disposables, dashboardFragment.getComponent().getAccountApi().getAuthProvider().fetchAccount());
        }
    }
}
