/*
 * Defines the callbacks through which dashboard work reports back to a screen. Each method takes
 * an InternalOperationResult first, followed by the data for one kind of display, such as bonus
 * screens, rates, leader boards, support tickets or the dashboard itself. The interface imposes no
 * order on these calls, so implementers receive them in whatever sequence the caller issues them.
 * The nested DashboardListenerAdapter gives every abstract method an empty body, so a subclass
 * overrides only the callbacks it needs. onCompleted is already a default no-op on the interface
 * itself.
 */
package app.dashboard.callback;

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
import account.ApiService;
import app.model.AnalyticsTracker;
import app.model.ComboInfo;
import app.model.CountryInfo;
import app.model.DeviceInfo;
import account.PromoCodeResult;
import app.config3.InternalOperationResult;

import java.util.List;

/**
 * Implementing this interface directly means supplying all thirty abstract callbacks, since only
 * onCompleted has a default; extending DashboardListenerAdapter avoids that.
 */
public interface DashboardListener {
    /**
     * Carries only the operation result, and nothing here ties it to a later hideLoading,
     * setRefreshing or showSkeleton call, so an implementation must not rely on any of them
     * following.
     */
    void onLoadStarted(InternalOperationResult internalOperationResult);
    void showBonusScreen(InternalOperationResult internalOperationResult, BonusScreenDataModel model);
    void showMessage(InternalOperationResult internalOperationResult, String message);
    /**
     * true starts and false ends the refreshing state, and nothing in this interface sends the
     * false call automatically, so the caller has to issue it itself.
     */
    void setRefreshing(InternalOperationResult internalOperationResult, boolean value);
    void showPopup(InternalOperationResult internalOperationResult, PopupModel popupModel);
    void showPlanUpgrade(InternalOperationResult internalOperationResult, PlanUpgradeModel model);
    /**
     * Takes the same PopupModel type as showPopup, so the two differ only in which method the
     * caller picks.
     */
    void showPromoPopup(InternalOperationResult internalOperationResult, PopupModel popupModel);
    void showAccountInfo(InternalOperationResult internalOperationResult, ActionResult actionResult);
    void showProfile(InternalOperationResult internalOperationResult, ProfileDataModel profileDataModel);
    void hideLoading(InternalOperationResult internalOperationResult);
    /**
     * Passes an ApiService rather than a data model, unlike the callbacks around it.
     */
    void showOffers(InternalOperationResult internalOperationResult, ApiService apiService);
    /**
     * Delivers the device list together with a single ComboInfo in one call, so the two always
     * arrive as a pair.
     */
    void showItems(InternalOperationResult internalOperationResult, List<DeviceInfo> deviceInfoList, ComboInfo comboInfo);
    void showRates(InternalOperationResult internalOperationResult, RatesModel ratesModel);
    void showEmptyState(InternalOperationResult internalOperationResult);
    /**
     * Both lists share the type CountryInfo and are told apart only by position, so swapping the
     * arguments still compiles but hands each list to the wrong role.
     */
    void showListChanges(InternalOperationResult internalOperationResult, List<CountryInfo> countryInfoList, List<CountryInfo> countryInfoList2);
    void showLeaderBoard(InternalOperationResult internalOperationResult, LeaderBoardScreenData leaderBoardScreenData);
    void onRetry(InternalOperationResult internalOperationResult);
    /**
     * Whatever list the caller passes, empty or not, reaches the implementer unchanged, and the
     * implementer decides how to display it.
     */
    void showBonusHistory(InternalOperationResult internalOperationResult, List<BonusHistoryModel> bonusHistoryModelList);
    void showOfflineState(InternalOperationResult internalOperationResult);
    /**
     * The parameter named CampaignInfo is typed AnalyticsTracker, so implementations receive that
     * object, not a campaign model.
     */
    void showBanner(InternalOperationResult internalOperationResult, AnalyticsTracker CampaignInfo);
    void showBoostAddons(InternalOperationResult internalOperationResult, List<BoostAddonModel> listBoostAddon);
    void showSkeleton(InternalOperationResult internalOperationResult);
    void setSwipeEnabled(InternalOperationResult internalOperationResult, boolean value);
    void showSupportTickets(InternalOperationResult internalOperationResult, List<ZendeskTicketModel> zendeskTicketModelList);
    void showPortInStatus(InternalOperationResult internalOperationResult, PortInStatusModel portInStatusModel);
    void showCustomization(InternalOperationResult internalOperationResult, CustomizeDataModel customizeDataModel);
    /**
     * Title and message are two adjacent Strings, so the compiler cannot catch them being passed
     * in the wrong order.
     */
    void showDialog(InternalOperationResult internalOperationResult, String title, String message);
    /**
     * The three booleans are positional and independent (cancelable, then isFacebook, then
     * isInstagram), and nothing here prevents both social flags from being true at once.
     */
    void showNotification(InternalOperationResult internalOperationResult, String title, boolean cancelable, boolean isFacebook, boolean isInstagram);
    /**
     * The PromoCodeResult argument is named profileChange, so go by its type when implementing.
     */
    void showSubscription(InternalOperationResult internalOperationResult, PromoCodeResult profileChange);
    void showDashboard(InternalOperationResult internalOperationResult, DashboardDataModel dashboardDataModel);
    /**
     * Sent when an operation that carries no data (such as a plan upgrade) has finished; does
     * nothing unless overridden.
     */
    default void onCompleted(InternalOperationResult internalOperationResult) {
    }
    /**
     * Abstract although every method has a body, so it cannot be created with new on its own but
     * works as an anonymous subclass that overrides only the needed callbacks; onCompleted is left
     * to the interface default.
     */
    abstract class DashboardListenerAdapter implements DashboardListener {
        /**
         * Each body in this class is empty, so a callback the subclass does not override is
         * dropped without any effect or error.
         */
        @Override
        public void onLoadStarted(InternalOperationResult internalOperationResult) {
        }
        @Override
        public void showBonusScreen(InternalOperationResult internalOperationResult, BonusScreenDataModel model) {
        }
        @Override
        public void showMessage(InternalOperationResult internalOperationResult, String message) {
        }
        @Override
        public void showDialog(InternalOperationResult internalOperationResult, String title, String message) {
        }
        @Override
        public void setRefreshing(InternalOperationResult internalOperationResult, boolean value) {
        }
        @Override
        public void showPopup(InternalOperationResult internalOperationResult, PopupModel popupModel) {
        }
        @Override
        public void showPlanUpgrade(InternalOperationResult internalOperationResult, PlanUpgradeModel model) {
        }
        @Override
        public void showPromoPopup(InternalOperationResult internalOperationResult, PopupModel popupModel) {
        }
        @Override
        public void showAccountInfo(InternalOperationResult internalOperationResult, ActionResult actionResult) {
        }
        @Override
        public void showProfile(InternalOperationResult internalOperationResult, ProfileDataModel profileDataModel) {
        }
        @Override
        public void hideLoading(InternalOperationResult internalOperationResult) {
        }
        @Override
        public void showOffers(InternalOperationResult internalOperationResult, ApiService apiService) {
        }
        @Override
        public void showItems(InternalOperationResult internalOperationResult, List<DeviceInfo> deviceInfoList, ComboInfo comboInfo) {
        }
        @Override
        public void showRates(InternalOperationResult internalOperationResult, RatesModel ratesModel) {
        }
        @Override
        public void showEmptyState(InternalOperationResult internalOperationResult) {
        }
        @Override
        public void showListChanges(InternalOperationResult internalOperationResult, List<CountryInfo> countryInfoList, List<CountryInfo> countryInfoList2) {
        }
        @Override
        public void showLeaderBoard(InternalOperationResult internalOperationResult, LeaderBoardScreenData leaderBoardScreenData) {
        }
        @Override
        public void onRetry(InternalOperationResult internalOperationResult) {
        }
        @Override
        public void showBonusHistory(InternalOperationResult internalOperationResult, List<BonusHistoryModel> bonusHistoryModelList) {
        }
        @Override
        public void showOfflineState(InternalOperationResult internalOperationResult) {
        }
        @Override
        public void showBanner(InternalOperationResult internalOperationResult, AnalyticsTracker CampaignInfo) {
        }
        @Override
        public void showBoostAddons(InternalOperationResult internalOperationResult, List<BoostAddonModel> listBoostAddon) {
        }
        @Override
        public void showSkeleton(InternalOperationResult internalOperationResult) {
        }
        @Override
        public void setSwipeEnabled(InternalOperationResult internalOperationResult, boolean value) {
        }
        @Override
        public void showSupportTickets(InternalOperationResult internalOperationResult, List<ZendeskTicketModel> zendeskTicketModelList) {
        }
        @Override
        public void showPortInStatus(InternalOperationResult internalOperationResult, PortInStatusModel portInStatusModel) {
        }
        @Override
        public void showCustomization(InternalOperationResult internalOperationResult, CustomizeDataModel customizeDataModel) {
        }
        @Override
        public void showNotification(InternalOperationResult internalOperationResult, String title, boolean cancelable, boolean isFacebook, boolean isInstagram) {
        }
        @Override
        public void showSubscription(InternalOperationResult internalOperationResult, PromoCodeResult profileChange) {
        }
        @Override
        public void showDashboard(InternalOperationResult internalOperationResult, DashboardDataModel dashboardDataModel) {
        }
    }
}
