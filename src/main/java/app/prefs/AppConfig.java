package app.prefs;

import android.content.Context;

import java.util.Random;

import app.prefs2.PreferenceStore;

/**
 * Login and credential values of the signed-in user, kept in the "credentials" preferences file.
 * A missing string key reads as "".
 */
public class AppConfig extends PreferenceStore {

    public AppConfig(Context context) {
        super(context, "credentials");
    }

    /** The application's single instance, as Koin holds it. */
    @Deprecated
    public static AppConfig getInstance() {
        return org.koin.java.KoinJavaComponent.get(AppConfig.class);
    }

    public String getUserType() {
        return getString2("user_type");
    }

    /** Kept under "user_type", which getUserType reads. */
    public void setUserType(String userType) {
        putString("user_type", userType, false);
    }

    public String getCountryCode() {
        return getString2("country_code");
    }

    public String getCountryIso() {
        return getString2("country_iso");
    }

    public String getSessionKey() {
        return getString2("session_key");
    }

    public void setSessionKey(String sessionKey) {
        putString("session_key", sessionKey, false);
    }

    public String getAccessToken() {
        return getString2("access_token");
    }

    /** Whether requests ask the back end for its authenticated (X-Enable-Auth) handling. */
    public boolean isAuthEnabled() {
        return getBoolean2("auth_enabled", false);
    }

    public String getSessionId() {
        return getString2("session_id");
    }

    public String getPhoneNumber() {
        return getString2("phone_number");
    }

    /** The support line that calls the user back; "" when none is stored. */
    public String getCallbackNumber() {
        return getString2("callback_number");
    }

    /** Stores the name of the plan the user moved to. */
    public void setPlanName(String planName) {
        putString("plan_name", planName, false);
    }

    /** The plan name setPlanName stored; "" when none. */
    public String getPlanName() {
        return getString2("plan_name");
    }

    /** Whether the referral screens are open to the user ("referral_enabled"). */
    public boolean isReferralEnabled() {
        return getBoolean2("referral_enabled", false);
    }

    /** The billing account number that AccountRepository.setBillingAccount stored; "" when none. */
    public String getBillingAccountNumber() {
        return getString2("billing_account_number");
    }

    /**
     * The session's auth token, which the app's own requests and web pages send as X-AUTH (the
     * session key); "" when none.
     */
    public String readAuthToken() {
        return getString2("session_key");
    }

    public void saveAuthToken(String authToken) {
        putString("session_key", authToken, false);
    }

    /**
     * Whether the app's deep links may stay https; when false, web pages' branch links are
     * rewritten to the app's own scheme.
     */
    public boolean supportsHttpsLinks() {
        return getBoolean2("supports_https_links", false);
    }

    /** Keeps the number handed back by the SIM activation page as the user's phone number. */
    public void saveMsisdn(String msisdn) {
        putString("phone_number", msisdn, false);
    }

    public String getNationalNumber() {
        return getString2("national_number");
    }

    public String getAlternateEmail() {
        return getString2("alternate_email");
    }

    public boolean hasCustomerLabel() {
        return getPreferences().contains("zendesk_label");
    }

    public String getLabelCustomerValue() {
        return getString2("zendesk_label");
    }

    /** Whether the customize-plan and secondary-SIM dashboard cards are offered ("customize_plan_enabled"). */
    public boolean isCustomizePlanEnabled() {
        return getBoolean2("customize_plan_enabled", false);
    }

    /** Whether the user may see the promo code item ("promo_eligible"). */
    public boolean isPromoEligible() {
        return getBoolean2("promo_eligible", false);
    }

    /** Whether promo codes are allowed for the user ("promo_allowed"). */
    public boolean isPromoAllowed() {
        return getBoolean2("promo_allowed", false);
    }

    public boolean isChatRevampExcluded() {
        return getBoolean2("chat_revamp_excluded", false);
    }

    public boolean isChatRevampSuppressed() {
        return getBoolean2("chat_revamp_suppressed", false);
    }

    /** Whether the user's Circles line is activated ("circle_activated"); help search is hidden then. */
    public boolean isCircleActivated() {
        return getBoolean2("circle_activated", false);
    }

    public String getVerifiedEmail() {
        return getString2("verified_email");
    }

    public String getE164PhoneNumber() {
        return getString2("e164_phone_number");
    }

    /** The user's id: the external id that the login keeps encrypted in SecurePreferences. */
    public String getUserId() {
        return new SecurePreferences(context).getDecrypted("external_id");
    }

    public String getLocale() {
        return getString2("locale");
    }

    public void setLocale(String value) {
        putString("locale", value, false);
    }

    /** A user is logged in while a session key is stored. */
    public boolean isLoggedIn() {
        return !getSessionKey().isEmpty();
    }

    public boolean isUserLoggedIn() {
        return isLoggedIn();
    }

    /** Set when the user chose to stay registered on this device (see CredentialsPreferencesAdapter). */
    public boolean isUserRegistered() {
        return getBoolean2("registered", false);
    }

    /** Set from the login token's first_login flag (see CredentialsPreferencesAdapter). */
    public boolean isFirstRun() {
        return getBoolean2("first_register", false);
    }

    /** The profile writers keep "port_in" and "bank_name" in the "user" file. */
    public boolean isPortIn() {
        return new UserPreferences(context).isPortIn();
    }

    /** Kept in the "user" file, like "port_in". */
    public boolean isPortinBannerAvailable() {
        return new UserPreferences(context).isPortinBannerAvailable();
    }

    public String getBankName() {
        return new UserPreferences(context).getBankName();
    }

    /** Writes back the cached login number, which logout keeps across clearAll. */
    public void setAvatarLocalPath(String number) {
        putString("login_cached_number", number, false);
    }

    public boolean isUpgradeBannerAvailable() {
        return new UserPreferences(context).isUpgradeBannerAvailable();
    }

    public boolean isGuestUser() {
        return "guest".equalsIgnoreCase(getUserType());
    }

    /** Whether the device's location service is switched on. */
    public boolean isLocationEnabled() {
        android.location.LocationManager manager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && androidx.core.location.LocationManagerCompat.isLocationEnabled(manager);
    }

    /** Guests may look at events but not like, save or otherwise act on them. */
    public boolean isInteractionDisabled() {
        return isGuestUser();
    }

    public boolean isLikingDisabled() {
        return isInteractionDisabled();
    }

    public boolean isSavingDisabled() {
        return isInteractionDisabled();
    }

    /** The profile parser stores "NonCircles" as the user type of a user without a plan. */
    public boolean isNonCirclesUser() {
        return "NonCircles".equalsIgnoreCase(getUserType());
    }

    /**
     * Guests get no loyalty, referral-share or plan-customisation sections, so the dashboard
     * request leaves them out.
     */
    public boolean shouldStripLegacyKeys() {
        return isGuestUser();
    }

    public int apiVersion() {
        return getPreferences().getInt("api_version", 0);
    }

    public int getAppVersionCode() {
        return getPreferences().getInt("app_version_code", 0);
    }

    /**
     * Rollout bucket 0..99 of this installation, drawn once and then kept, so a remote rollout
     * percentage picks the same users on every launch.
     */
    public int getClickstreamBucket() {
        if (!getPreferences().contains("clickstream_bucket")) {
            putInt("clickstream_bucket", new Random().nextInt(100));
        }
        return getPreferences().getInt("clickstream_bucket", 0);
    }

    /** Whether the user has linked another account to this login (stored at login as "linked_account"). */
    public boolean hasLinkedAccount() {
        return getBoolean2("linked_account", false);
    }

    /** Whether help-centre search is switched off for this user ("help_search_unavailable"). */
    public boolean isSearchUnavailable() {
        return getBoolean2("help_search_unavailable", false);
    }

    /** Guests may not search the help centre. */
    public boolean isSearchRestricted() {
        return isGuestUser();
    }
    /** Guests are in the restricted state: they may look but not act (favourites, boosts, alerts). */
    public boolean isRestricted() {
        return isGuestUser();
    }

    /** Guests have limited access: no profile is loaded or shown, and help goes to the feedback flow. */
    public boolean isLimitedAccess() {
        return isGuestUser();
    }

    /** Whether the user opted out of view tracking ("tracking_opted_out"). */
    public boolean isTrackingOptedOut() {
        return getBoolean2("tracking_opted_out", false);
    }

    /** The action to run after the next login; null clears it. */
    public void setPendingAction(String action) {
        putString("pending_action", action, false);
    }

    /**
     * The plan-type flags of the signed-in user, kept in the credentials file; each reads false
     * when not stored.
     */
    public boolean isMonthlyBill() {
        return getBoolean2("monthly_bill", false);
    }

    public boolean isDownstreamSubscription() {
        return getBoolean2("downstream_subscription", false);
    }

    public boolean isMinutesPlan() {
        return getBoolean2("minutes_plan", false);
    }

    public boolean isRoamingPlan() {
        return getBoolean2("roaming_plan", false);
    }

    public boolean isSubscribedPlan() {
        return getBoolean2("subscribed_plan", false);
    }

    /** Whether the user may buy a roaming data boost (read by the screens' offline banner and
     * roaming button); false when not stored. */
    public boolean isRoamBoostEligible() {
        return getBoolean2("roam_boost_eligible", false);
    }

    /** The account's currency, as the home profile load stored it ("currency"). */
    public String getCurrency() {
        return getString2("currency");
    }

    /** Whether a shop item already in the session is updated rather than added again ("update_item"). */
    public boolean shouldUpdateItem() {
        return getBoolean2("update_item", false);
    }

    /** Whether boosts are bought straight away, without a confirmation step ("direct_purchase"). */
    public boolean isDirectPurchaseEnabled() {
        return getBoolean2("direct_purchase", false);
    }

    /** The app's version name, as the support e-mail reports it. */
    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Whether the signed-in line is a child account under a parent's plan ("child_account"). */
    public boolean isChildAccount() {
        return getBoolean2("child_account", false);
    }

    /** How many app sessions this user has started, kept under "session_count"; 0 until one is counted. */
    public int getSessionCount() {
        return getPreferences().getInt("session_count", 0);
    }

    /** How many autoboosts the user has had, as stored under "autoboost_count". */
    public int getAutoboostCount() {
        return getPreferences().getInt("autoboost_count", 0);
    }
}
