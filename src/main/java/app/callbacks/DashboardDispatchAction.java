/*
 * Holds a dashboard API result and its data model, and when onKey runs it passes both unchanged to
 * the received view's onDashboardLoaded.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import app.api.providers.HandlerMap;

import com.alsabex.selfcare.data.model.DashboardDataModel;

import transport.error.ApiResult;

public final class DashboardDispatchAction implements HandlerMap.KeyCallback {
  public final ApiResult dashboardApiResult;

  public final DashboardDataModel dashboardModel;

  public DashboardDispatchAction(ApiResult dashboardApiResult,
      DashboardDataModel dashboardModel) {
    this.dashboardApiResult = dashboardApiResult;
    this.dashboardModel = dashboardModel;
  }

  /**
   * The object handed in by the handler map must be an AccountView, or the cast throws
   * ClassCastException, and neither stored value is null-checked.
   */
  @Override
  public final void onKey(Object object) {
    final ApiResult apiResult = dashboardApiResult;
    final DashboardDataModel model = dashboardModel;
    ((AccountView) object).onDashboardLoaded(apiResult, model);
  }
}
