/*
 * Shows the dashboard's offline banner after a failed refresh, passing -2 when the result's
 * throwable is an UnknownHostException and -1 for any other throwable.
 */
package dashboard.callbacks;

import app.core.Preconditions;

import com.alsabex.selfcare.dashboard.telco.repo.Result;
import com.alsabex.selfcare.v2.dashboard.DashboardFragment;

import java.net.UnknownHostException;

public final class DashboardErrorRunnable implements Runnable {
  public final DashboardFragment fragment;
  public final Result result;

  @Override
  public final void run() {
    Result result = DashboardErrorRunnable.this.result;
    DashboardFragment dashboardFragment = DashboardErrorRunnable.this.fragment;
    boolean debugFlag = DashboardFragment.debugEnabled;
    Preconditions.checkNotNullParameter(result, "$result");
    Preconditions.checkNotNullParameter(dashboardFragment, "this$0");
    Throwable error = result.getThrowable();
    // A null throwable fails instanceof, so it takes the -1 path.
    if (error instanceof UnknownHostException) {
      dashboardFragment.showOfflineBanner(dashboardFragment.getHomeViewHolder().refreshLayout, -2);
      // Returning here keeps the -1 call below from overwriting the -2 banner.
      return;
    }
    dashboardFragment.showOfflineBanner(dashboardFragment.getHomeViewHolder().refreshLayout, -1);
  }

  public DashboardErrorRunnable(Result result, DashboardFragment fragment) {
    this.result = result;
    this.fragment = fragment;
  }

}
