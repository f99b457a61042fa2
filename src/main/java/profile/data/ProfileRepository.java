/*
 * Bridges the account screens and the API: the AccountService request methods forward to
 * remoteSource (ApiService) and return its Disposable, while the AccountView callbacks convert
 * each ApiResult with InternalOperationResult.fromTransportResult and hand it, with the payload,
 * to localSource. uploadPhoto and updateProfile first copy a local file and then pass it, null if
 * copying failed, to the API call. onDashboardLoaded and onProfileLoaded, on success, first write
 * the returned profile into several stores (UserPreferences, SecurePreferences, AppConfig,
 * UserGuide, Firebase Analytics) through syncProfileAvatar and their own code, and only then
 * notify localSource. localSource is fixed at construction, so callbacks may arrive any time after
 * the constructor returns.
 */
package profile.data;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import api.ApiService;

import app.account.callbacks.AccountView;
import app.animation.AppUtils;
import app.animation.ImageUtils;
import app.api2.AccountService;
import app.config3.InternalOperationResult;
import app.config3.QueryProviderRegistry;
import app.dashboard.callback.DashboardListener;
import logging.Logger2;
import app.payment.prefs.UserGuide;
import app.prefs.AppConfig;
import app.prefs.SecurePreferences;
import app.prefs.UserPreferences;
import referralcode.ActionResult;
import app.model.AnalyticsTracker;
import app.model.ComboInfo;
import app.model.CountryInfo;
import app.model.DeviceInfo;
import app.model.DocumentPart;
import account.PromoCodeResult;
import utils.DateUtils;

import com.alsabex.api.model.account.BonusHistoryModel;
import com.alsabex.api.model.account.BoostAddonModel;
import com.alsabex.api.model.account.EmailModel;
import com.alsabex.api.model.account.GoldenCircleModel;
import com.alsabex.api.model.account.PaymentType;
import com.alsabex.api.model.account.PlanUpgradeModel;
import com.alsabex.api.model.account.PopupModel;
import com.alsabex.api.model.account.SubscribeAction;
import com.alsabex.api.model.account.UserPlanModel;
import com.alsabex.api.model.account.UserProfileModel;
import com.alsabex.api.model.account.ZendeskTicketModel;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.data.model.BonusScreenDataModel;
import com.alsabex.selfcare.data.model.CustomizeDataModel;
import com.alsabex.selfcare.data.model.DashboardDataModel;
import com.alsabex.selfcare.data.model.LeaderBoardScreenData;
import com.alsabex.selfcare.data.model.PortInStatusModel;
import com.alsabex.selfcare.data.model.ProfileDataModel;
import com.alsabex.selfcare.data.model.RatesModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import io.reactivex.disposables.Disposable;

import transport.error.ApiResult;

public class ProfileRepository implements AccountService, AccountView {
    /**
     * Holds the application context rather than the caller's context, so keeping this repository
     * alive does not keep an Activity alive; it is used for file copies and Firebase.
     */
    public Context appContext;
    /**
     * Target of every request method; each one returns the Disposable it gets back, so cancelling
     * stays with the caller.
     */
    public final ApiService remoteSource;
    /**
     * Taken once from the provider's cache controller; every AccountView callback below ends by
     * calling one method on it.
     */
    public final DashboardListener localSource;
    /**
     * Resolved through Koin only on the first getValue(), which happens when a profile is synced,
     * not at construction.
     */
    public Lazy<SecurePreferences> settings = KoinJavaComponent.inject(SecurePreferences.class);

    /**
     * The provider is queried here and not stored, so a controller swapped in later is not seen by
     * this instance.
     */
    public ProfileRepository(Context context, ApiService api, QueryProviderRegistry provider) {
        this.appContext = context.getApplicationContext();
        this.remoteSource = api;
        this.localSource = provider.getCacheProvider().getController();
    }

    @Override
    public void onNotificationsToggled(ApiResult status, boolean subscribed) {
        localSource.setSwipeEnabled(InternalOperationResult.fromTransportResult(status), subscribed);
    }

    @Override
    public void onBoostAddonsLoaded(ApiResult status, List<BoostAddonModel> items) {
        localSource.showBoostAddons(InternalOperationResult.fromTransportResult(status), items);
    }

    @Override
    public void onTicketsLoaded(ApiResult status, List<ZendeskTicketModel> tickets) {
        localSource.showSupportTickets(InternalOperationResult.fromTransportResult(status), tickets);
    }

    @Override
    public void onErrorMessage(ApiResult status, String message) {
        localSource.showMessage(InternalOperationResult.fromTransportResult(status), message);
    }

    @Override
    public void onRatesLoaded(ApiResult status, RatesModel rates) {
        localSource.showRates(InternalOperationResult.fromTransportResult(status), rates);
    }

    @Override
    public void onStateChanged(ApiResult status, PromoCodeResult state) {
        localSource.showSubscription(InternalOperationResult.fromTransportResult(status), state);
    }

    @Override
    public void onLoading(ApiResult status) {
        localSource.hideLoading(InternalOperationResult.fromTransportResult(status));
    }

    @Override
    public void onHidden(ApiResult status) {
        localSource.showOfflineState(InternalOperationResult.fromTransportResult(status));
    }

    @Override
    public void onMessageDialog(ApiResult status, String title, String message) {
        localSource.showDialog(InternalOperationResult.fromTransportResult(status), title, message);
    }

    @Override
    public Disposable uploadPhoto(String accountId, Uri fileUri, String fileName) {
        File file = null;
        try {
            boolean isImage = false;
            // A null or empty name skips the extension check and takes the plain-copy branch.
            final boolean isNonEmptyImageFileName = !TextUtils.isEmpty(fileName);
            if (isNonEmptyImageFileName) {
                String name = fileName.toLowerCase();
                // The check is case-insensitive: "Photo.JPG" becomes "photo.jpg" and matches, so
                // it is compressed; "scan.pdf" or "photo.webp" is copied unchanged.
                if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg") || name.endsWith(".bmp")) {
                    isImage = true;
                }
            }
            if (isImage) {
                file = ImageUtils.copyAndCompressFile(appContext, "/Circles/Images/.profiles/.my", fileName, fileUri, 1);
            } else {
                file = ImageUtils.copyFile(appContext, "/Circles/Images/.profiles/.my", fileName, fileUri);
            }
            // If the copy helper returned null, getName() throws here and the catch below logs it,
            // leaving file null.
            Logger2.tag("OtherUsageManagerCommon").debug("doUploadDocument : file name : " + file.getName() + ",  Path :" + file.getPath());
        } catch (Exception e) {
            Logger2.tag("OtherUsageManagerCommon").error(e);
        }
        // Sends whatever file ended up set, possibly null after a failed copy.
        return remoteSource.uploadDocument(accountId, file);
    }

    @Override
    public void onPopupLoaded(ApiResult status, PopupModel popup) {
        localSource.showPromoPopup(InternalOperationResult.fromTransportResult(status), popup);
    }

    @Override
    public Disposable updateContacts(List<DocumentPart> parts) {
        return remoteSource.updateContacts(parts);
    }

    @Override
    public void onPlanUpgradeLoaded(ApiResult status, PlanUpgradeModel upgrade) {
        localSource.showPlanUpgrade(InternalOperationResult.fromTransportResult(status), upgrade);
    }

    @Override
    public void onDashboardLoaded(ApiResult status, DashboardDataModel data) {
        if (status.success) {
            // On success data.mProfileModel is dereferenced without a null check, both here and
            // inside syncProfileAvatar.
            UserProfileModel userProfileModel = data.mProfileModel;
            syncProfileAvatar(userProfileModel);
            GoldenCircleModel goldenCircleModel = userProfileModel.getGoldenCircleModel();
            if (goldenCircleModel != null) {
                UserPreferences.getInstance().putBoolean("is_golden_circle_user", goldenCircleModel.isSubscribed());
                // A missing expiry is stored as an empty string instead of leaving the earlier
                // date in place.
                UserPreferences.getInstance().putString("golden_circle_duration_string", goldenCircleModel.getDurationString(), false);
                Date expiryDate = goldenCircleModel.getExpiry();
                UserPreferences.getInstance().putString("golden_circle_expiry_date", expiryDate != null ? DateUtils.getStringByDate(expiryDate) : "", false);
            }
            // Golden-circle values above go to the shared UserPreferences instance; the rest of
            // this method writes through this new instance built on the application context.
            final UserPreferences prefs = new UserPreferences(AmApplication.getAppContext());
            // First and last name were already written by syncProfileAvatar from the same model,
            // so these writes repeat the same values.
            String firstName = userProfileModel.getFirstName();
            if (firstName != null) {
                settings.getValue().setFirstName(firstName);
            }

            String lastName = userProfileModel.getLastName();
            if (lastName != null) {
                settings.getValue().setLastName(lastName);
            }
            // The email is stored here and in onProfileLoaded, not in syncProfileAvatar.
            EmailModel as = userProfileModel.getEmail();
            if (as != null && as.getEmail() != null) {
                settings.getValue().setUserEmail(as.getEmail());
            }

            final String planName = userProfileModel.getPlanName();
            // Stores the raw plan name, and under "plan_name" the form AppUtils.getPlanName
            // derives from it.
            prefs.putString("plan_name_type", planName, false);
            prefs.putString("plan_name", AppUtils.getPlanName(planName), false);
            // The comparison ignores case: "circlesswitch" or "CIRCLESSWITCH" both set the flag.
            // planName must be non-null here or this line throws.
            prefs.putBoolean("is_circles_switch_user", planName.equalsIgnoreCase("CirclesSwitch"));
            prefs.saveAccountState(userProfileModel.getAccountStatus());

            // Without a switch model, the four banner and port-in values keep whatever was stored
            // before.
            if (userProfileModel.getCirclesSwitchModel() != null) {
                prefs.putBoolean("is_upgrade_banner_available", userProfileModel.getCirclesSwitchModel().isUpgradeBannerAvailable());
                prefs.putLong("upgrade_banner_available_until_ms", userProfileModel.getCirclesSwitchModel().getUpgradeAvailableMs());
                prefs.putBoolean("is_portin_banner_available", userProfileModel.getCirclesSwitchModel().isPortInBannerAvailable());
                prefs.putBoolean("is_portin_pending", userProfileModel.getCirclesSwitchModel().isPortInPending());
            }

            // The plan name is kept both in AppConfig and as the Firebase user property, under the
            // same "user_type" key.
            AppConfig.getInstance().putString("user_type", planName, false);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
            firebaseAnalytics.setUserProperty("user_type", planName);

            UserPlanModel planModel = data.mPlanModel;
            // When the plan or its basic plan is missing, the unlimited-data flag is not reset and
            // keeps its previous value.
            if (planModel != null && planModel.getBasicPlan() != null) {
                UserGuide.getInstance().putBoolean("is_unlimited_data", data.mPlanModel.getBasicPlan().isUnlimitedData());
            }
        }

        localSource.showDashboard(InternalOperationResult.fromTransportResult(status), data);
    }

    @Override
    public void onServiceResult(ApiResult status, account.ApiService deviceInfo) {
        localSource.showOffers(InternalOperationResult.fromTransportResult(status), deviceInfo);
    }

    @Override
    public void onPortInStatusLoaded(ApiResult status, PortInStatusModel portInStatusModel) {
        localSource.showPortInStatus(InternalOperationResult.fromTransportResult(status), portInStatusModel);
    }

    @Override
    public Disposable updateProfile(String requestFailure, boolean scanningRequired, String documentType, boolean ignoreSSNRequest, Uri mCurrentFileUri, boolean isListItemVisible) {
        File file = null;
        try {
            if (isListItemVisible) {
                // Compresses the fixed name "my_profile_image.jpg" from the profile folder with a
                // null Uri and last argument 0, unlike uploadPhoto, which passes the caller's Uri
                // and 1.
                file = ImageUtils.copyAndCompressFile(appContext, "/Circles/Images/.profiles/.my",
                        "my_profile_image.jpg", null, 0);
            }
        } catch (Exception e) {
            Logger2.tag("OtherUsageManagerCommon").error(e);
        }
        // file is null when the flag was false or when compression threw; both cases reach
        // submitIdentityForm the same way.
        return remoteSource
                .submitIdentityForm(requestFailure, scanningRequired,
                        documentType, ignoreSSNRequest,
                        file, isListItemVisible);
    }

    @Override
    public void onSecondaryPopupLoaded(ApiResult status, PopupModel popupModel) {
        localSource.showPopup(InternalOperationResult.fromTransportResult(status), popupModel);
    }

    @Override
    public void onBonusScreenLoaded(ApiResult status, BonusScreenDataModel bonusScreenDataModel) {
        localSource.showBonusScreen(InternalOperationResult.fromTransportResult(status), bonusScreenDataModel);
    }

    @Override
    public void onRefreshStarted(ApiResult status) {
        localSource.onLoadStarted(InternalOperationResult.fromTransportResult(status));
    }

    @Override
    public void onRefreshFinished(ApiResult status) {
        localSource.onRetry(InternalOperationResult.fromTransportResult(status));
    }

    @Override
    public void onUsageLoaded(ApiResult status, List<DeviceInfo> items, ComboInfo detail) {
        localSource.showItems(InternalOperationResult.fromTransportResult(status), items, detail);
    }

    @Override
    public void onEmpty(ApiResult status) {
        localSource.showEmptyState(InternalOperationResult.fromTransportResult(status));
    }

    @Override
    public void onLeaderBoardLoaded(ApiResult status, LeaderBoardScreenData leaderBoardScreenData) {
        localSource.showLeaderBoard(InternalOperationResult.fromTransportResult(status), leaderBoardScreenData);
    }

    @Override
    public void onLoadingChanged(ApiResult status, boolean isRefreshing) {
        localSource.setRefreshing(InternalOperationResult.fromTransportResult(status), isRefreshing);
    }

    @Override
    public void onBonusHistoryLoaded(ApiResult status, List<BonusHistoryModel> items) {
        localSource.showBonusHistory(InternalOperationResult.fromTransportResult(status), items);
    }

    @Override
    public Disposable fetchAccount() {
        return remoteSource.getAccountInfo();
    }

    @Override
    public Disposable fetchPlanDetails(String groupId) {
        // The group id goes to getOrderStatus unchanged.
        return remoteSource.getOrderStatus(groupId);
    }

    @Override
    public Disposable resendCode(String ssn) {
        // The ssn argument is forwarded to getDeviceInfo.
        return remoteSource.getDeviceInfo(ssn);
    }

    @Override
    public void onPlansLoaded(ApiResult status, List<CountryInfo> plans1, List<CountryInfo> plans2) {
        localSource.showListChanges(InternalOperationResult.fromTransportResult(status), plans1, plans2);
    }

    @Override
    public Disposable fetchUsageForDate(Date date) {
        return remoteSource.getUsageByDate(date);
    }

    @Override
    public void onConfirmDialog(ApiResult status, String message, boolean success, boolean show, boolean completed) {
        localSource.showNotification(InternalOperationResult.fromTransportResult(status), message, success, show, completed);
    }

    @Override
    public Disposable fetchPlans() {
        return remoteSource.getPlans();
    }

    @Override
    public Disposable fetchBalance() {
        return remoteSource.getWallet();
    }

    @Override
    public Disposable fetchProfile() {
        // Goes to getCampaigns on the API, which loads the profile and reports it to onProfileLoaded.
        return remoteSource.getCampaigns();
    }

    @Override
    public void onCompleted(ApiResult status) {
        localSource.onCompleted(InternalOperationResult.fromTransportResult(status));
    }

    @Override
    public Disposable fetchDataUsage(int requestId, int priority, int acceleratorData) {
        return remoteSource.getUsageHistory(requestId, priority, acceleratorData);
    }

    @Override
    public void onActionResult(ApiResult status, ActionResult result) {
        localSource.showAccountInfo(InternalOperationResult.fromTransportResult(status), result);
    }

    @Override
    public Disposable fetchAddons() {
        return remoteSource.getOffers();
    }

    @Override
    public void onCustomizeLoaded(ApiResult status, CustomizeDataModel data) {
        localSource.showCustomization(InternalOperationResult.fromTransportResult(status), data);
    }

    @Override
    public Disposable cancelSubscription(String tracePart) {
        return remoteSource.getSubscription(tracePart);
    }

    @Override
    public Disposable makePayment(String filterText, String token, PaymentType securityProvider, boolean stripeKeyRequest) {
        return remoteSource.makePayment(filterText, token, securityProvider, stripeKeyRequest);
    }

    @Override
    public Disposable fetchTopUpOptions() {
        return remoteSource.getTopUpOptions();
    }

    /**
     * Copies the profile's name, avatar id, port-in flag, nickname, account switches and card into preferences, then
     * decides whether the avatar must be downloaded again or cleared. Only a non-null avatar id
     * from the server triggers the download-or-clear step; a null id leaves the stored avatar and
     * its local path untouched.
     */
    public final void syncProfileAvatar(UserProfileModel profileModel) {
        // This instance is created before any write so that the previous avatar id can be read
        // from it first.
        final UserPreferences prefs = new UserPreferences(AmApplication.getAppContext());
        final String previousAvatarId = prefs.getAvatarExternalId();
        String param1 = profileModel.getFirstName();
        if (param1 != null) {
            settings.getValue().setFirstName(param1);
        }
        param1 = profileModel.getLastName();
        if (param1 != null) {
            settings.getValue().setLastName(param1);
        }
        param1 = profileModel.getAvatarId();
        // A null avatar id leaves the stored id in place; the same null check guards the
        // download-or-clear step further down.
        if (param1 != null) {
            prefs.putString("avatar_external_id", param1, false);
        }
        prefs.putBoolean("port_in", profileModel.isShowPortIn());
        // The nickname is written even when null, unlike the names above.
        prefs.putString("nick_name", profileModel.getNickName(), false);
        // Each server flag is written to AppConfig under its own key; keys the server stops
        // sending keep their last stored value.
        for (java.util.Map.Entry<String, Boolean> flag : profileModel.accountFlags.entrySet()) {
            AppConfig.getInstance().putBoolean(flag.getKey(), flag.getValue());
        }
        // The account's currency, the code that its roaming cap's amount is given in (read by the port-in status).
        if (profileModel.getRoamingCapAmount() != null) {
            AppConfig.getInstance().putString("currency", profileModel.getRoamingCapAmount().getPostfix(), false);
        }
        // The card on file, where the card screens read it (as the card page's own profile fetch keeps it).
        com.alsabex.api.model.account.CreditCardInfo card = profileModel.getCreditCardInfo();
        if (card != null) {
            // getType() is dereferenced, so a card sent without a type throws here.
            prefs.setCardType(card.getType().toString());
            // The number is masked with a fixed prefix: last four digits "4242" are stored as
            // "xxxx xxxx xxxx 4242".
            prefs.setCardLastDigits("xxxx xxxx xxxx " + card.getLastFourDigits());
            prefs.putString("bank_name", card.getBankName(), false);
        }

        if (profileModel.getAvatarId() != null) {
            final String updatedAvatarId = profileModel.getAvatarId();
            // Both old values are read before anything overwrites them (the id at the start of the
            // method), because the early return compares the new id against the previous one.
            String oldAvatarId = previousAvatarId;
            // The stored path is trimmed below, so a null path would throw.
            String oldAvatarLocalPath = prefs.getAvatarLocalPath();
            // A stored path inside the app's files directory is discarded
            if (oldAvatarLocalPath.trim().startsWith(AmApplication.getAppContext().getFilesDir().getAbsolutePath())) {
                prefs.putString("avatar_local_path", "", false);
                oldAvatarLocalPath = "";
            }
            prefs.putString("avatar_external_id", updatedAvatarId, false);
            // An empty but non-null id takes the else branch and clears both the id and the local
            // path.
            if (!TextUtils.isEmpty(updatedAvatarId)) {
                prefs.putString("avatar_external_id", updatedAvatarId, false);
                // Returns without a refresh only when the id is unchanged and a local path
                // survived: previous "a1", new "a1" with a path outside F returns; new "b2" goes
                // on to refresh.
                if (updatedAvatarId.equals(oldAvatarId) && !TextUtils.isEmpty(oldAvatarLocalPath)) {
                    return;
                }
                // Calls refresh on the logging provider reached through the account API; nothing
                // here waits for it to complete.
                AmApplication
                        .getInstance()
                        .getAppCache()
                        .getAccountApi()
                        .getLoggingProvider()
                        .refresh();
            } else {
                prefs.putString("avatar_external_id", "", false);
                prefs.putString("avatar_local_path", "", false);
                // After clearing both values, calls onReset on the push provider's listener
                // reached through the login API.
                AmApplication
                        .getInstance()
                        .getAppCache()
                        .getLoginApi()
                        .getPushProvider()
                        .getListener()
                        .onReset();
            }
        }
    }

    @Override
    public Disposable verifyPin(String pin) {
        // The PIN is forwarded to checkEligibility.
        return remoteSource.checkEligibility(pin);
    }

    @Override
    public Disposable fetchHistory() {
        return remoteSource.getTransactions();
    }

    @Override
    public Disposable deleteCard(String tokenId) {
        // The token id is forwarded to deleteAddress.
        return remoteSource.deleteAddress(tokenId);
    }

    @Override
    public void clearSession() {
        remoteSource.clearSession();
    }

    @Override
    public Disposable fetchStatus() {
        return remoteSource.getNotifications();
    }

    @Override
    public Disposable fetchRoaming() {
        // Shares getRollOverData with fetchRewards, so both issue the same request.
        return remoteSource.getRollOverData();
    }

    @Override
    public Disposable fetchInvoice(String planGroupId) {
        return remoteSource.getInvoice(planGroupId);
    }

    @Override
    public Disposable submitFeedback(String groupId, String offerId, Date date, HashMap<String, String> contacts, String token, String transactionId, String paidAt) {
        return remoteSource.submitOrder(groupId, offerId, date, contacts, token, transactionId, paidAt);
    }

    @Override
    public Disposable fetchCircles() {
        // Goes to getVouchers on the API: the usage per device.
        return remoteSource.getVouchers();
    }

    @Override
    public Disposable fetchServices() {
        return remoteSource.getSphereCard();
    }

    @Override
    public void onProfileLoaded(ApiResult status, ProfileDataModel profileModel) {
        if (status.success) {
            if (profileModel != null) {
                UserProfileModel userProfileModel = profileModel.userProfileModel;
                syncProfileAvatar(userProfileModel);
                EmailModel as = userProfileModel.getEmail();
                if (as != null && as.getEmail() != null) {
                    settings.getValue().setUserEmail(as.getEmail());
                }
            }
        }

        localSource.showProfile(InternalOperationResult.fromTransportResult(status), profileModel);
    }

    @Override
    public Disposable fetchVoucher(String referenceId) {
        return remoteSource.getBillDetails(referenceId);
    }

    @Override
    public Disposable fetchPromotions() {
        // Goes to getAccountInfo on the API, which loads the leaderboard.
        return remoteSource.getAccountInfo();
    }

    @Override
    public Disposable fetchRewards() {
        return remoteSource.getRollOverData();
    }

    @Override
    public Disposable redeemCode(String promoCode) {
        return remoteSource.getSubscription(promoCode);
    }

    @Override
    public Disposable subscribe(SubscribeAction action, String password) {
        return remoteSource.changeSubscription(action, password);
    }

    @Override
    public void onSubscriptionLoaded(ApiResult status, AnalyticsTracker change) {
        localSource.showBanner(InternalOperationResult.fromTransportResult(status), change);
    }
}
