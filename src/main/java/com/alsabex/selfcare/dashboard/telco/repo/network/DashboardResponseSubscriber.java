/*
 * RxJava observer for the dashboard load. It expects a map from request name to Retrofit Response,
 * parses the profile body into a UserProfileModel with its nested sub-models and the plan body
 * through UserPlanParser, stores both in one DashboardDataModel, writes a few values to
 * preferences and reports to AccountView.onDashboardLoaded. Map keys must be the strings
 * RetrofitDashboardApiManager.apiName produces, as collectResponses builds them. A missing or
 * unsuccessful response, any exception while parsing, or an upstream error each end in a failure
 * result with null data; only a full pass reports SUCCESS.
 */
package com.alsabex.selfcare.dashboard.telco.repo.network;

import app.account.callbacks.AccountView;
import app.http.request.ApiParsers;
import app.parser.ModelParser;
import app.parser.UserPlanParser;
import app.payment.prefs.UserGuide;
import app.prefs.UserPreferences;

import com.alsabex.api.model.account.AccountAccessibilityDetails;
import com.alsabex.api.model.account.AccountAccessibilityModel;
import com.alsabex.api.model.account.AddressModel;
import com.alsabex.api.model.account.BoostRewards;
import com.alsabex.api.model.account.CreditCardInfo;
import com.alsabex.api.model.account.CreditCardType;
import com.alsabex.api.model.account.EmailModel;
import com.alsabex.api.model.account.EmailVerification;
import com.alsabex.api.model.account.GameBannerModel;
import com.alsabex.api.model.account.GoldenCircleModel;
import com.alsabex.api.model.account.LockdownModel;
import com.alsabex.api.model.account.PriceModel;
import com.alsabex.api.model.account.UserProfileModel;
import com.alsabex.api.model.circlesswitch.CirclesSwitchModel;
import com.alsabex.api.model.circleszero.CirclesZeroModel;
import com.alsabex.api.model.circleszero.RoamingIDDModel;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.data.model.DashboardDataModel;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.HashMap;

import logging.Logger;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

import transport.error.ApiResult;

@SuppressWarnings("Convert2Diamond")
public class DashboardResponseSubscriber implements Observer
{
    /**
     * Used only to build response-map keys; apiName does not read this argument, so any instance
     * gives the same keys.
     */
    public final RetrofitDashboardApiManager apiManager;
    public final AccountView dispatcher;
    /**
     * Created once per subscriber and reused, so each successful onNext overwrites its profile and
     * plan and hands the same object to the view.
     */
    public DashboardDataModel dashboardData;

    public DashboardResponseSubscriber(final RetrofitDashboardApiManager apiManager, AccountView dispatcher) {
        this.apiManager = apiManager;
        this.dispatcher = dispatcher;
        this.dashboardData = new DashboardDataModel();
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel the upstream itself.
     */
    @Override
    public void onSubscribe(Disposable disposable)
    {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object value)
    {
        // The cast sits before the try, so a value that is not a HashMap throws out of onNext
        // instead of dispatching a failure.
        HashMap<String, Response> responseMap = (HashMap<String, Response>) value;
        try {
            // Keys are lower-cased enum names, "userprofiledetailsget" here and
            // "userplandetailsget" below.
            Response userProfileResponse = responseMap.get(RetrofitDashboardApiManager.apiName(apiManager, RetrofitDashboardApiManager.ApiConstants.userProfileDetailsGet));
            Response planDetailsResponse = responseMap.get(RetrofitDashboardApiManager.apiName(apiManager, RetrofitDashboardApiManager.ApiConstants.userPlanDetailsGet));

            // If either response is missing or unsuccessful, a generic failure is dispatched.
            if (userProfileResponse != null && userProfileResponse.isSuccessful() && planDetailsResponse != null && planDetailsResponse.isSuccessful())
            {
                // string() reads the whole body and closes it, so each body can be read only once;
                // an IOException from reading or a JSONException from a malformed body lands in
                // the catch.
                JSONObject userProfileJSon = new JSONObject(((ResponseBody) userProfileResponse.body()).string());
                String first_name = ApiParsers.optNullableString(userProfileJSon, "first_name");
                String middle_name = ApiParsers.optNullableString(userProfileJSon, "middle_name");
                String last_name = ApiParsers.optNullableString(userProfileJSon, "last_name");
                String autoFilledAvatarUrl = ApiParsers.optNullableString(userProfileJSon, "app_picture");
                String autoFilledIdentifier = ApiParsers.optNullableString(userProfileJSon, "customer_identifier");
                String autoFilledDob = ApiParsers.optNullableString(userProfileJSon, "dob");
                //User Email
                JSONObject email = userProfileJSon.optJSONObject("email");
                EmailModel emailModel = null;
                if (email != null)
                {
                    // optBoolean gives false for a missing or non-boolean value, so an email
                    // object without flags is neither editable nor visible.
                    boolean canEdit = email.optBoolean("can_edit");
                    boolean visible = email.optBoolean("visible");
                    String verificationStatus = email.optString("status");
                    String emailValue = email.optString("value");
                    EmailVerification emailVerification = EmailVerification.none;
                    // optString returns "" rather than null for a missing status; matching ignores
                    // case against each constant's toString(), so when that is the constant name,
                    // "VERIFICATION_PENDING" maps to verification_pending, while "" or unknown
                    // text stays none.
                    if (verificationStatus != null)
                    {
                        if (verificationStatus.equalsIgnoreCase(EmailVerification.verification_done.toString()))
                        {
                            emailVerification = EmailVerification.verification_done;
                        }
                        else if (verificationStatus.equalsIgnoreCase(EmailVerification.verification_failed.toString()))
                        {
                            emailVerification = EmailVerification.verification_failed;
                        }
                        else if (verificationStatus.equalsIgnoreCase(EmailVerification.verification_pending.toString()))
                        {
                            emailVerification = EmailVerification.verification_pending;
                        }
                        else
                        {
                            emailVerification = EmailVerification.none;
                        }
                    }
                    String source = ApiParsers.optNullableString(email, "source");
                    emailModel = new EmailModel(canEdit, visible, emailValue, emailVerification, source);
                }

                JSONObject billing_address = userProfileJSon.optJSONObject("billing_address");
                AddressModel addressModel = null;
                if (billing_address != null)
                {
                    // optString yields "" for a missing address part, so AddressModel gets empty
                    // strings rather than null for those.
                    String street_name = billing_address.optString("street_building_name");
                    String unit = billing_address.optString("unit_no");
                    String floor = billing_address.optString("floor_no");
                    String block = billing_address.optString("hse_blk_tower");
                    String zipCode = billing_address.optString("zip_code");
                    String city = billing_address.optString("city");
                    String country = billing_address.optString("country");

                    String suburb = billing_address.optString("suburb");
                    String state = billing_address.optString("state");
                    String houseNumber = billing_address.optString("street_building_number");


                    boolean canEdit = billing_address.optBoolean("can_edit");
                    boolean visible = billing_address.optBoolean("visible");
                    // Constructor order differs from reading order: city and country come before
                    // zipCode, then suburb, state and house number, then canEdit and visible.
                    addressModel = new AddressModel(
                            street_name, unit, floor,
                            block, city, country,
                            zipCode, suburb,
                            state, houseNumber,
                            canEdit,
                            visible);
                }

                JSONObject credit_card = userProfileJSon.optJSONObject("credit_card");
                CreditCardInfo creditCardInfo = null;
                if (credit_card != null)
                {
                    boolean canEdit = credit_card.optBoolean("can_edit");
                    boolean visible = credit_card.optBoolean("visible");
                    CreditCardType card_type = ApiParsers.parseCreditCardType(credit_card.optString("paytype"));
                    String last_four_digits = credit_card.optString("last_four_digits");
                    String bankName = ApiParsers.optNullableString(credit_card, "bank_name");
                    // CreditCardInfo takes visible before canEdit, the reverse of EmailModel; both
                    // are boolean, so a swap compiles silently.
                    creditCardInfo = new CreditCardInfo(last_four_digits, card_type, visible, canEdit, bankName);
                }

                JSONObject telco = userProfileJSon.optJSONObject("telco");
                if (telco != null)
                {
                    String name = ApiParsers.optNullableString(telco, "name");
                    String subscription_date = ApiParsers.optNullableString(telco, "contract_end_date");
                }

                JSONObject boostRewards = userProfileJSon.optJSONObject("boost_rewards");
                BoostRewards rewards = null;
                if (boostRewards != null){
                    boolean isPurchasable = ModelParser.optFlag(boostRewards, "purchase_allowed", false);
                    String buttonIcon = ApiParsers.optNullableString(boostRewards, "button_icon_url");

                    rewards = new BoostRewards(isPurchasable, buttonIcon);
                }

                JSONObject location = userProfileJSon.optJSONObject("lockdown");
                LockdownModel lockdown = null;
                if (location != null)
                {
                    // enabled is read as a number: any value above 0 turns lockdown on, while 0, a
                    // missing key or a non-numeric value (optInt gives 0) leaves it off; for
                    // example 2 gives true.
                    boolean lockdown_enabled = (location.optInt("enabled") > 0) ? true : false;
                    String lockdown_Title = location.optString("title");
                    String lockdown_Message = location.optString("message");

                    lockdown = new LockdownModel(lockdown_enabled, lockdown_Title, lockdown_Message);
                }

                boolean isShowPortIn = false;
                JSONObject portIn = userProfileJSon.optJSONObject("port_in");
                if(portIn != null) {
                    // Without a "port_in" object the option stays hidden (false); this value is
                    // later saved to preferences under "port_in".
                    isShowPortIn = portIn.optBoolean("visible");
                }

                PriceModel priceModel = null;
                JSONObject roaming = userProfileJSon.optJSONObject("roaming");
                if(roaming != null) {
                    priceModel = ModelParser.parsePrice(roaming);
                }

                String serviceInstanceNumber = userProfileJSon.optString("service_instance_number");
                // isNull is true both for an absent key and for JSON null, so either gives
                // "NonCircles"; {"plan_name":null} gives "NonCircles", {"plan_name":"Basic"} gives
                // "Basic".
                String planName = userProfileJSon.isNull("plan_name") ? "NonCircles" :userProfileJSon.optString("plan_name", "NonCircles");
                String termination_date = ApiParsers.optNullableString(userProfileJSon, "termination_date");

                JSONObject circlesSwitch = userProfileJSon.optJSONObject("circles_switch_details");
                CirclesSwitchModel circlesSwitchModel = null;
                if (circlesSwitch != null)
                {
                    boolean showUpgradeBanner = circlesSwitch.optBoolean("upgrade_banner_available");
                    // A missing or non-numeric value gives 0.
                    long showUpgradeAvailableUntilMs = circlesSwitch.optLong("upgrade_banner_available_until_ms");
                    boolean showPortInBanner = circlesSwitch.optBoolean("port_in_banner_available");
                    boolean isPortInMode = circlesSwitch.optBoolean("port_in_pending");
                    circlesSwitchModel = new CirclesSwitchModel(showUpgradeBanner, showUpgradeAvailableUntilMs, showPortInBanner, isPortInMode);
                }

                JSONObject circlesZero = userProfileJSon.optJSONObject("circles_zero_details");
                CirclesZeroModel circlesZeroModel = null;
                if (circlesZero != null) {

                    boolean bannerAvailable = circlesZero.optBoolean("banner_available");
                    String bannerTitle = ApiParsers.optNullableString(circlesZero, "banner_title");
                    String bannerSubtitle = ApiParsers.optNullableString(circlesZero, "banner_subtitle");
                    String bannerButton = ApiParsers.optNullableString(circlesZero, "banner_button");
                    String bannerDeeplink = ApiParsers.optNullableString(circlesZero, "banner_deeplink");
                    circlesZeroModel = new CirclesZeroModel(bannerAvailable, bannerTitle, bannerSubtitle, bannerButton, bannerDeeplink);
                }

                JSONObject gameBanner = userProfileJSon.optJSONObject("banner");
                GameBannerModel gameBannerModel = null;
                if (gameBanner != null) {
                    String previewImageUrl = ApiParsers.optNullableString(gameBanner, "image_url");
                    String fullscreenImageUrl = ApiParsers.optNullableString(gameBanner, "fullscreen_image_url");
                    String gameBannerDeeplink = ApiParsers.optNullableString(gameBanner, "deeplink");

                    // Argument order is preview URL, deeplink, fullscreen URL, not the order read
                    // above.
                    gameBannerModel = new GameBannerModel(previewImageUrl, gameBannerDeeplink, fullscreenImageUrl);
                }
                // optString returns "" rather than null for a missing key, so the check passes and
                // parseDate receives "" in that case.
                String suspensionEndDateJSON = userProfileJSon.optString("suspension_end_date");
                Date suspensionEndDate = null;
                if (suspensionEndDateJSON != null) {
                    suspensionEndDate = ApiParsers.parseDate(suspensionEndDateJSON);
                }

                JSONObject accountAccessibility = userProfileJSon.optJSONObject("account_accessibility");
                AccountAccessibilityModel accountAccessibilityModel = null;
                // An empty {} is treated like an absent object and leaves the model null; the same
                // check on "dialog_details" can produce a model with null details.
                if (accountAccessibility != null && accountAccessibility.length() > 0) {
                    boolean dialogRestrict = ModelParser.optFlag(accountAccessibility, "dialog_restrict", false);
                    JSONObject accountDetails = accountAccessibility.optJSONObject("dialog_details");

                    AccountAccessibilityDetails accountAccessibilityDetails = null;

                    if (accountDetails != null && accountDetails.length() > 0) {
                        String accountAccessibilityImage = ApiParsers.optNullableString(accountDetails, "image");
                        String accountAccessibilityTitle = ApiParsers.optNullableString(accountDetails, "title");
                        String accountAccessibilitySubtitle = ApiParsers.optNullableString(accountDetails, "subtitle");
                        String accountAccessibilityButton = ApiParsers.optNullableString(accountDetails, "button");
                        String accountAccessibilityDeeplink = ApiParsers.optNullableString(accountDetails, "deeplink");

                        accountAccessibilityDetails = new AccountAccessibilityDetails(accountAccessibilityImage, accountAccessibilityTitle, accountAccessibilitySubtitle, accountAccessibilityButton, accountAccessibilityDeeplink);
                    }

                    accountAccessibilityModel = new AccountAccessibilityModel(dialogRestrict, accountAccessibilityDetails);
                }

                JSONObject roamingIDDDetails = userProfileJSon.optJSONObject("roaming_idd_details");
                RoamingIDDModel roamingIDDModel = null;
                if (roamingIDDDetails != null) {
                    boolean roamingIDDAvailable = roamingIDDDetails.optBoolean("available");
                    String roamingIDDTitle = ApiParsers.optNullableString(roamingIDDDetails, "title");
                    String roamingIDDSubtitle = ApiParsers.optNullableString(roamingIDDDetails, "subtitle");
                    String roamingIDDButton = ApiParsers.optNullableString(roamingIDDDetails, "button");
                    String roamingIDDDeeplink = ApiParsers.optNullableString(roamingIDDDetails, "deeplink");

                    roamingIDDModel = new RoamingIDDModel(roamingIDDAvailable, roamingIDDTitle, roamingIDDSubtitle, roamingIDDButton, roamingIDDDeeplink);
                }

                String accountStatus = ApiParsers.optNullableString(userProfileJSon, "account_status");

                boolean isGoldenCircle = ModelParser.optFlag(userProfileJSon, "isGoldenCircle", false);
                String goldenCircleAddonID = ApiParsers.optNullableString(userProfileJSon, "goldenCircleAddonID");

                JSONObject goldenCircleJSONObject = userProfileJSon.optJSONObject("goldenCircleDetails");
                GoldenCircleModel goldenCircleModel = null;
                if (goldenCircleJSONObject != null) {
                    String durationString = ApiParsers.optNullableString(goldenCircleJSONObject, "durationString");
                    String addonID = ApiParsers.optNullableString(goldenCircleJSONObject, "addonID");
                    boolean subscribed = ModelParser.optFlag(goldenCircleJSONObject, "subscribed", false);
                    Date expiry = ApiParsers.parseDate(ApiParsers.optNullableString(goldenCircleJSONObject, "expiry"));

                    goldenCircleModel = new GoldenCircleModel(expiry, subscribed, addonID, durationString);
                }

                //User Profile
                UserProfileModel profileModel = new UserProfileModel(first_name, middle_name, last_name, emailModel, addressModel, creditCardInfo, lockdown, isShowPortIn, priceModel, serviceInstanceNumber, planName, ApiParsers.parseDate(termination_date), circlesSwitchModel, rewards, suspensionEndDate, circlesZeroModel, accountAccessibilityModel, roamingIDDModel, accountStatus, gameBannerModel, goldenCircleModel, autoFilledIdentifier, autoFilledDob, autoFilledAvatarUrl);

                // The profile is stored before the plan body is read, so if plan parsing then
                // throws, dashboardData keeps the new profile while the view is told of failure
                // with null data.
                this.dashboardData.mProfileModel = profileModel;

                //Fill User current plan

                JSONObject userPlanDetailsJson = new JSONObject(((ResponseBody) planDetailsResponse.body()).string());
                UserPlanParser parser = new UserPlanParser(userPlanDetailsJson);
                this.dashboardData.mPlanModel = parser.userPlan;
                //This flag is used to show the ported-in number option while prepaid sim purchase.
                UserPreferences prefs = new UserPreferences(AmApplication.getAppContext());
                prefs.putBoolean("port_in", this.dashboardData.mProfileModel.isShowPortIn());
                // If getBasicPlan() returns null this line throws, and the catch reports failure
                // even though both responses succeeded.
                UserGuide.getInstance().putBoolean("is_unlimited_data", parser.userPlan.getBasicPlan().isUnlimitedData());

                PriceModel roamingCap = this.dashboardData.mProfileModel.getRoamingCapAmount();
                if(roamingCap != null) {
                    // The (int) cast drops any fraction; if getValue returns 49.9, 49 is stored.
                    prefs.setRoamingCapSetAmount((int) roamingCap.getValue());
                }

                prefs.setAvatarExternalId(profileModel.getAvatarId());
                prefs.putString("service_instance_number", profileModel.getServiceInstanceNumber(), false);

                // Success passes the shared dashboardData itself, not a copy.
                this.dispatcher.onDashboardLoaded(ApiResult.SUCCESS, this.dashboardData);
            }
            else
            {
                // fromApiException(null) gives the same generic failure used by the catch and by
                // onError.
                this.dispatcher.onDashboardLoaded(ApiResult.fromApiException(null), null);
            }
        }
        catch (Exception e)
        {
            // Only the exception message is logged, without a stack trace; JSON, I/O and runtime
            // errors all take this path.
            Logger.tag(RetrofitDashboardApiManager.class.getName()).error(e.getMessage());
            this.dispatcher.onDashboardLoaded(ApiResult.fromApiException(null), null);
        }
    }

    @Override
    public void onError(Throwable throwable)
    {
        // Logged under the same tag as parse failures; dashboardData is left unchanged.
        Logger.tag(RetrofitDashboardApiManager.class.getName()).error(new StringBuilder().append("Dashboard:").append(throwable.getMessage()).toString());
        this.dispatcher.onDashboardLoaded(ApiResult.fromApiException(null), null);
    }

    /**
     * Nothing happens on completion; results reach the view only through onNext and onError.
     */
    @Override
    public void onComplete()
    {
    }
}
