/*
 * Holds a port-in status API result and its model, and when onKey runs it passes both unchanged to
 * the received view's onPortInStatusLoaded.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import app.api.providers.HandlerMap;

import com.alsabex.selfcare.data.model.PortInStatusModel;

import transport.error.ApiResult;

public final class PortInStatusDispatchAction implements HandlerMap.KeyCallback {
  public final ApiResult portInApiResult;

  public final PortInStatusModel portInModel;

  public PortInStatusDispatchAction(ApiResult portInApiResult,
      PortInStatusModel portInModel) {
    this.portInApiResult = portInApiResult;
    this.portInModel = portInModel;
  }

  /**
   * The argument must be an AccountView, or the cast throws ClassCastException, and the stored
   * values are passed on without null checks.
   */
  @Override
  public final void onKey(Object object) {
    final ApiResult apiResult = portInApiResult;
    final PortInStatusModel model = portInModel;
    ((AccountView) object).onPortInStatusLoaded(apiResult, model);
  }
}
