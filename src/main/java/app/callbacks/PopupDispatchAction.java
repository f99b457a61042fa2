/*
 * Holds a popup API result and its popup model, and when onKey runs it passes both unchanged to
 * the received view's onPopupLoaded.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import app.api.providers.HandlerMap;

import com.alsabex.api.model.account.PopupModel;

import transport.error.ApiResult;

public final class PopupDispatchAction implements HandlerMap.KeyCallback {
  public final ApiResult popupApiResult;

  public final PopupModel popupModel;

  public PopupDispatchAction(ApiResult popupApiResult,
      PopupModel popupModel) {
    this.popupApiResult = popupApiResult;
    this.popupModel = popupModel;
  }

  /**
   * The argument must be an AccountView, or the cast throws ClassCastException, and the stored
   * values are not null-checked.
   */
  @Override
  public final void onKey(Object object) {
    final ApiResult apiResult = popupApiResult;
    final PopupModel model = popupModel;
    ((AccountView) object).onPopupLoaded(apiResult, model);
  }
}
