/*
 * Callback contract through which account screens receive the outcome of loads and user actions:
 * every method takes an ApiResult first, then the loaded payload or display parameters when there
 * are any. Besides data for the dashboard, usage, plans, profile, bonus, leaderboard and port-in
 * status, it carries requests for message and confirm dialogs and signals for loading, refresh,
 * hidden and empty states. It holds no state and fixes no call order, so the caller decides which
 * callback fires and when.
 */
package app.account.callbacks;

import com.alsabex.api.model.account.BonusHistoryModel;
import com.alsabex.api.model.account.BoostAddonModel;
import com.alsabex.api.model.account.PlanUpgradeModel;
import com.alsabex.api.model.account.PopupModel;
import com.alsabex.api.model.account.ZendeskTicketModel;
import com.alsabex.selfcare.data.model.BonusScreenDataModel;
import com.alsabex.selfcare.data.model.CustomizeDataModel;
import com.alsabex.selfcare.data.model.DashboardDataModel;
import com.alsabex.selfcare.data.model.LeaderBoardScreenData;
import com.alsabex.selfcare.data.model.PortInStatusModel;
import com.alsabex.selfcare.data.model.ProfileDataModel;
import com.alsabex.selfcare.data.model.RatesModel;

import referralcode.ActionResult;
import app.model.AnalyticsTracker;
import account.ApiService;
import app.model.ComboInfo;
import app.model.CountryInfo;
import app.model.DeviceInfo;
import account.PromoCodeResult;

import transport.error.ApiResult;

import java.util.List;

public interface AccountView {
  void onTicketsLoaded(ApiResult result, List<ZendeskTicketModel> ticketModels);

  void onNotificationsToggled(ApiResult result, boolean enabled);

  void onBoostAddonsLoaded(ApiResult result, List<BoostAddonModel> data);

  void onRatesLoaded(ApiResult result, RatesModel data);

  void onErrorMessage(ApiResult result, String message);

  void onDashboardLoaded(ApiResult result, DashboardDataModel data);

  void onUsageLoaded(ApiResult result, List<DeviceInfo> deviceInfos, ComboInfo combo);

  /**
   * Two CountryInfo lists arrive side by side, and only their position in the call tells them
   * apart.
   */
  void onPlansLoaded(ApiResult result, List<CountryInfo> countryInfos,
                     List<CountryInfo> countryInfos1);

  void onCustomizeLoaded(ApiResult result, CustomizeDataModel data);

  void onProfileLoaded(ApiResult result, ProfileDataModel data);

  void onStateChanged(ApiResult result, PromoCodeResult state);

  void onSubscriptionLoaded(ApiResult result, AnalyticsTracker data);

  void onPopupLoaded(ApiResult result, PopupModel data);

  void onPlanUpgradeLoaded(ApiResult result, PlanUpgradeModel data);

  void onSecondaryPopupLoaded(ApiResult result, PopupModel data);

  void onPortInStatusLoaded(ApiResult result, PortInStatusModel data);

  void onBonusScreenLoaded(ApiResult result, BonusScreenDataModel data);

  void onLeaderBoardLoaded(ApiResult result, LeaderBoardScreenData data);

  void onBonusHistoryLoaded(ApiResult result, List<BonusHistoryModel> data);

  void onCompleted(ApiResult result);

  void onMessageDialog(ApiResult result, String title, String message);

  /**
   * A confirm dialog gets a title but no message, plus the flags showCancel, showConfirm and
   * finishOnResult, passed through as given.
   */
  void onConfirmDialog(ApiResult result, String title, boolean showCancel, boolean showConfirm,
                       boolean finishOnResult);

  void onActionResult(ApiResult result, ActionResult data);

  void onHidden(ApiResult result);

  void onLoading(ApiResult result);

  /**
   * Unlike onLoading, this carries the wanted loading state as a boolean.
   */
  void onLoadingChanged(ApiResult result, boolean showLoading);
  void onRefreshStarted(ApiResult result);
  void onRefreshFinished(ApiResult result);
  void onServiceResult(ApiResult result, ApiService data);
  void onEmpty(ApiResult result);
}
