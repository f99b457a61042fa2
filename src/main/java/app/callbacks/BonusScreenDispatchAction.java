/*
 * Holds a bonus-screen API result and its data model, and when onKey runs it passes both unchanged
 * to the received view's onBonusScreenLoaded.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import app.api.providers.HandlerMap;

import com.alsabex.selfcare.data.model.BonusScreenDataModel;

import transport.error.ApiResult;

public final class BonusScreenDispatchAction implements HandlerMap.KeyCallback {
  public final ApiResult bonusApiResult;

  public final BonusScreenDataModel bonusModel;

  public BonusScreenDispatchAction(ApiResult bonusApiResult,
      BonusScreenDataModel bonusModel) {
    this.bonusApiResult = bonusApiResult;
    this.bonusModel = bonusModel;
  }

  /**
   * The argument must be an AccountView, or the cast throws ClassCastException, and the stored
   * values are passed on without null checks.
   */
  @Override
  public final void onKey(Object object) {
    final ApiResult apiResult = bonusApiResult;
    final BonusScreenDataModel model = bonusModel;
    ((AccountView) object).onBonusScreenLoaded(apiResult, model);
  }
}
