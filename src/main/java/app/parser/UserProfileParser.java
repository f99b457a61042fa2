/*
 * Converts a user-profile JSON response into a UserProfileModel, built in the constructor and
 * exposed through userProfile. The constructor reads each optional section in turn, from email,
 * billing address and card through banners, accessibility, roaming and golden circle. It leaves a
 * section's model null when that section is absent. Several of these sub-models are also kept in
 * public fields, and the same instances are handed to the profile. After the profile is built, the
 * boolean switches named in ACCOUNT_FLAGS that the response carries are copied into its
 * accountFlags map.
 */
package app.parser;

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

import java.util.Date;

import org.json.JSONObject;

import app.common.CommonHelpers;
import app.http.request.ApiParsers;

public class UserProfileParser extends CommonHelpers {

    /** The account's switches in the profile, which AppConfig reads under the same names. */
    public static final String[] ACCOUNT_FLAGS = {"referral_enabled", "customize_plan_enabled", "promo_eligible",
            "promo_allowed", "roam_boost_eligible", "circle_activated", "child_account", "minutes_plan", "monthly_bill",
            "roaming_plan", "subscribed_plan"};

    public final UserProfileModel userProfile;
    /**
     * These public fields start null and are set only when their JSON section is present; the
     * profile receives the same instances, except accessibilityDetails, which reaches it inside
     * accountAccessibility.
     */
    public CirclesSwitchModel circlesSwitch;
    public CirclesZeroModel circlesZero;
    /**
     * Stays null when dialog_details is missing or empty, even if account_accessibility itself is
     * present.
     */
    public AccountAccessibilityDetails accessibilityDetails;
    public AccountAccessibilityModel accountAccessibility;
    public RoamingIDDModel roamingIdd;
    public GameBannerModel gameBanner;
    public GoldenCircleModel goldenCircle;

    public UserProfileParser(JSONObject response) {
        // user profile
        final String firstName = ApiParsers.optNullableString(response, "first_name");
        final String middleName = ApiParsers.optNullableString(response, "middle_name");
        final String lastName = ApiParsers.optNullableString(response, "last_name");
        // The value passed on as customerPartyIdentifier is read from the app_picture key.
        final String customerPartyIdentifier = ApiParsers.optNullableString(response, "app_picture");
        final String customerIdentifier= ApiParsers.optNullableString(response, "customer_identifier");
        final String dob = ApiParsers.optNullableString(response, "dob");

        // email section
        EmailModel email = null;
        final JSONObject optEmail = response.optJSONObject("email");
        if (null != optEmail) {
            final boolean canEdit = optEmail.optBoolean("can_edit");
            final boolean visible = optEmail.optBoolean("visible");
            final String emailStatus = optEmail.optString("status");
            final String emailValue = optEmail.optString("value");
            // Starts at none and is replaced only when the status equals, ignoring case, the
            // toString of one of the three verification constants; any other text, including the
            // empty string a missing status yields, keeps none.
            EmailVerification emailVerification = EmailVerification.none;
            if (emailStatus != null) {
                if (emailStatus.equalsIgnoreCase(EmailVerification.verification_done.toString())) {
                    emailVerification = EmailVerification.verification_done;
                } else if (emailStatus.equalsIgnoreCase(EmailVerification.verification_failed.toString())) {
                    emailVerification = EmailVerification.verification_failed;
                } else if (emailStatus.equalsIgnoreCase(EmailVerification.verification_pending.toString())) {
                    emailVerification = EmailVerification.verification_pending;
                }
            }
            final String emailSource = ApiParsers.optNullableString(optEmail, "source");
            email = new EmailModel(canEdit, visible, emailValue, emailVerification, emailSource);
        }

        // billing address section
        AddressModel billingAddress = null;
        final JSONObject optBillingAddress = response.optJSONObject("billing_address");
        if (null != optBillingAddress) {
            final String streetBuildingName = optBillingAddress.optString("street_building_name");
            final String unitNo = optBillingAddress.optString("unit_no");
            final String floorNo = optBillingAddress.optString("floor_no");
            final String hseBlkTower = optBillingAddress.optString("hse_blk_tower");
            final String zipCode = optBillingAddress.optString("zip_code");
            final String city = optBillingAddress.optString("city");
            final String country = optBillingAddress.optString("country");
            final String suburb = optBillingAddress.optString("suburb");
            final String state = optBillingAddress.optString("state");
            final String streetBuildingNumber = optBillingAddress.optString("street_building_number");
            final boolean canEdit = optBillingAddress.optBoolean("can_edit");
            final boolean visible = optBillingAddress.optBoolean("visible");
            billingAddress = new AddressModel(
                    streetBuildingName, unitNo, floorNo, hseBlkTower, city,
                    country, zipCode, suburb, state, streetBuildingNumber, canEdit, visible
            );
            // district is not a constructor argument, so it is set on the built model afterwards
            // and may be null.
            billingAddress.districtName = ApiParsers.optNullableString(optBillingAddress, "district");
        }

        // credit card info section
        CreditCardInfo creditCardInfo = null;
        final JSONObject optCreditCardInfo = response.optJSONObject("credit_card");
        if (null != optCreditCardInfo) {
            final boolean canEdit = optCreditCardInfo.optBoolean("can_edit");
            final boolean visible = optCreditCardInfo.optBoolean("visible");
            // The card type is derived from the paytype string by ApiParsers.parseCreditCardType.
            final CreditCardType type = ApiParsers.parseCreditCardType(optCreditCardInfo.optString("paytype"));
            final String lastFourDigits = optCreditCardInfo.optString("last_four_digits");
            final String bankName = ApiParsers.optNullableString(optCreditCardInfo, "bank_name");
            creditCardInfo = new CreditCardInfo(lastFourDigits, type, visible, canEdit, bankName);
        }

        // telco section
        final JSONObject optTelcoInfo = response.optJSONObject("telco");
        if (null != optTelcoInfo) {
            final String telcoName = ApiParsers.optNullableString(optTelcoInfo, "name");
            final String dateStr = ApiParsers.optNullableString(optTelcoInfo, "contract_end_date");
        }

        // boost reward section
        BoostRewards boostRewards = null;
        final JSONObject optBoostRewards = response.optJSONObject("boost_rewards");
        if (null != optBoostRewards) {
            // purchase_allowed is read through ModelParser.optFlag with false as the fallback.
            final boolean purchase_allowed = ModelParser.optFlag(optBoostRewards, "purchase_allowed", false);
            final String button_icon_url = ApiParsers.optNullableString(optBoostRewards, "button_icon_url");
            boostRewards = new BoostRewards(purchase_allowed, button_icon_url);
        }

        //lockdown details
        LockdownModel lockdown = null;
        final JSONObject optLockdownDetails = response.optJSONObject("lockdown");
        if(null != optLockdownDetails) {
            // enabled is read as a number: any value above 0 turns lockdown on, so 1 or 2 give
            // true, while 0, a negative value or a missing key give false.
            boolean status = optLockdownDetails.optInt("enabled")>0?true:false;
            String title = optLockdownDetails.optString("title");
            String message = optLockdownDetails.optString("message");
            lockdown = new LockdownModel(status, title, message);
        }

        // port in section
        boolean isPortInVisible = false;
        // Port-in visibility defaults to false, and only a port_in object can change it.
        final JSONObject optPortIn = response.optJSONObject("port_in");
        if (null != optPortIn) {
            isPortInVisible = optPortIn.optBoolean("visible");
        }

        // roaming section
        PriceModel roaming = null;
        final JSONObject optRoaming = response.optJSONObject("roaming");
        if (null != optRoaming) {
            // The whole roaming object is parsed as a price, not a nested price key inside it.
            roaming = ModelParser.parsePrice(optRoaming);
        }

        // miscellaneous
        final String serviceInstanceNumber = response.optString("service_instance_number");
        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // gives "NonCircles"; any other value is read as a string.
        final String planName = response.isNull("plan_name") ?
                "NonCircles" : response.optString("plan_name", "NonCircles");
        final String terminationDateStr = ApiParsers.optNullableString(response, "termination_date");
        final Date terminationDate = ApiParsers.parseDate(terminationDateStr);

        //circle switch
        final JSONObject optCirclesSwitch = response.optJSONObject("circles_switch_details");
        if (null != optCirclesSwitch) {
            final boolean upgradeBannerAvailable = optCirclesSwitch.optBoolean("upgrade_banner_available");
            // Kept as a raw millisecond count; it is 0 when absent.
            final long upgradeAvailableMs = optCirclesSwitch.optLong("upgrade_banner_available_until_ms");
            final boolean portInBannerAvailable = optCirclesSwitch.optBoolean("port_in_banner_available");
            final boolean portInPending = optCirclesSwitch.optBoolean("port_in_pending");
            circlesSwitch = new CirclesSwitchModel(upgradeBannerAvailable, upgradeAvailableMs, portInBannerAvailable, portInPending);
        }

        // suspension end date
        final String suspensionEndDateStr = response.optString("suspension_end_date");
        final Date suspensionEndDate = suspensionEndDateStr != null ? ApiParsers.parseDate(suspensionEndDateStr) : null;

        //circles zero
        final JSONObject optCirclesZeroBanner = response.optJSONObject("circles_zero_details");
        if (null != optCirclesZeroBanner) {
            boolean bannerAvailable = optCirclesZeroBanner.optBoolean("banner_available");
            String banner_title = ApiParsers.optNullableString(optCirclesZeroBanner, "banner_title");
            String banner_subtitle = ApiParsers.optNullableString(optCirclesZeroBanner, "banner_subtitle");
            String banner_button = ApiParsers.optNullableString(optCirclesZeroBanner, "banner_button");
            String banner_deeplink = ApiParsers.optNullableString(optCirclesZeroBanner, "banner_deeplink");
            circlesZero = new CirclesZeroModel(bannerAvailable, banner_title, banner_subtitle, banner_button, banner_deeplink);
        }

        //game banner details
        final JSONObject optGameBannerDetails = response.optJSONObject("banner");
        if(null != optGameBannerDetails) {
            String img_url = ApiParsers.optNullableString(optGameBannerDetails, "image_url");
            String full_img_url = ApiParsers.optNullableString(optGameBannerDetails, "fullscreen_image_url");
            String deeplink = ApiParsers.optNullableString(optGameBannerDetails, "deeplink");
            gameBanner = new GameBannerModel(img_url, deeplink, full_img_url);
        }

        // account accessibility details
        final JSONObject optAccountAccessibility = response.optJSONObject("account_accessibility");
        // Needs both presence and at least one key: an empty object leaves accountAccessibility
        // null, the same as a missing one.
        if(null != optAccountAccessibility && optAccountAccessibility.length() > 0) {
            // dialog_restrict falls back to false through optFlag.
            boolean  dialogRestrict = ModelParser.optFlag(optAccountAccessibility, "dialog_restrict", false);
            final JSONObject optDialogDetails = optAccountAccessibility.optJSONObject("dialog_details");
            if(null != optDialogDetails && optDialogDetails.length() > 0) {
                String image = ApiParsers.optNullableString(optDialogDetails, "image");
                String title = ApiParsers.optNullableString(optDialogDetails, "title");
                String subtitle = ApiParsers.optNullableString(optDialogDetails, "subtitle");
                String button = ApiParsers.optNullableString(optDialogDetails, "button");
                String deeplink = ApiParsers.optNullableString(optDialogDetails, "deeplink");
                accessibilityDetails = new AccountAccessibilityDetails(image, title, subtitle, button, deeplink);
            }

            // Built even when the dialog details are missing or empty, in which case it carries a
            // null details object.
            accountAccessibility = new AccountAccessibilityModel(dialogRestrict, accessibilityDetails);
        }

        // roaming idd details
        final JSONObject optRoamingIdd = response.optJSONObject("roaming_idd_details");
        if (null != optRoamingIdd) {
            final boolean available = optRoamingIdd.optBoolean("available");
            final String title = ApiParsers.optNullableString(optRoamingIdd, "title");
            final String subtitle = ApiParsers.optNullableString(optRoamingIdd, "subtitle");
            final String button = ApiParsers.optNullableString(optRoamingIdd, "button");
            final String deeplink = ApiParsers.optNullableString(optRoamingIdd, "deeplink");
            roamingIdd = new RoamingIDDModel(available, title, subtitle, button, deeplink);
        }

        // account status
        final String accountStatus = ApiParsers.optNullableString(response, "account_status");

        // isGoldenCircle
        final boolean isGoldenCircle = ModelParser.optFlag(response, "isGoldenCircle", false);

        final String gcAddonId = ApiParsers.optNullableString(response, "goldenCircleAddonID");
        final JSONObject optgoldenCircleObj = response.optJSONObject("goldenCircleDetails");
        // Golden circle details come from their own object; the expiry string is converted with
        // parseDate, and subscribed falls back to false.
        if (null != optgoldenCircleObj) {
            final String durationString = ApiParsers.optNullableString(optgoldenCircleObj, "durationString");
            final String addonID = ApiParsers.optNullableString(optgoldenCircleObj, "addonID");
            final boolean subscribed = ModelParser.optFlag( optgoldenCircleObj, "subscribed", false);
            final String expiry = ApiParsers.optNullableString(optgoldenCircleObj, "expiry");
            final Date expiryDate = ApiParsers.parseDate(expiry);
            // Arguments go in the order expiry, subscribed, addonID, duration, unlike the order
            // they are read in.
            goldenCircle = new GoldenCircleModel(expiryDate,subscribed,addonID,durationString);
        }

        // build user profile
        userProfile = new UserProfileModel(firstName, middleName, lastName, email, billingAddress,
                creditCardInfo, lockdown, isPortInVisible, roaming, serviceInstanceNumber, planName, terminationDate,
                circlesSwitch, boostRewards, suspensionEndDate, circlesZero, accountAccessibility, roamingIdd, accountStatus, gameBanner, goldenCircle,customerIdentifier, dob, customerPartyIdentifier);
        // Runs after the profile exists because it writes into the profile's accountFlags map.
        // Only keys present in the response add an entry, so an absent flag stays out of the map
        // rather than becoming false; a present value that optBoolean cannot read as a boolean,
        // such as 1, is stored as false.
        for (String flag : ACCOUNT_FLAGS) {
            if (response.has(flag)) userProfile.accountFlags.put(flag, response.optBoolean(flag));
        }
    }

    @Override
    public String toString() {
        // Returns an empty string rather than any text built from the parsed profile.
        return "";
    }
}
