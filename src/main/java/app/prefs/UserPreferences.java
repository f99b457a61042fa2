/*
 * Keeps the per-user settings in a PreferenceStore named "user" and serves them through
 * SpherePrefsStore and CredentialsAccessor. Getters read with fixed defaults ("" , 0, false, -1 or
 * null), and setters write through putString, putInt and putLong2. Some keys are shared between
 * accessors: "formatted_credit_card_number" backs the user type and the card digits, "sphere_pin"
 * backs both PIN setters, and "credit_card_url" backs the phone number. logout wipes this store
 * and many others, along with crypto keys, notifications, third-party identities and cache files.
 * The inner IntPref and AutoboostToggle classes read and write through their enclosing instance.
 */
package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import analytics.AnalyticsTracker.AnalyticsTrackerImpl;
import config.InAppConfig;
import device.DeviceIdProvider;
import app.http.request.ApiParsers;
import logging.Logger2;
import app.logout.LogoutHandler;
import app.menu.BaseMenuItem;
import app.payment.prefs.DebugSettings;
import app.payment.prefs.SecurityDetails;
import app.payment.prefs.UserGuide;
import app.prefs2.BooleanPreference;
import app.prefs2.PreferenceStore;
import app.sphere2.SpherePrefsStore;

import com.alsabex.api.ezkrypt.EzKrypt;
import com.alsabex.api.model.account.CreditCardType;
import com.alsabex.cache.CacheManager;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.data.model.notification.NotificationDatabase;
import com.alsabex.selfcare.ui.activity.SplashAnimationActivity;
import com.alsabex.selfcare.v2.dashboard.DashboardFragment;
import com.google.firebase.iid.FirebaseInstanceId;

import io.branch.referral.Branch;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Objects;

public class UserPreferences extends PreferenceStore implements SpherePrefsStore, CredentialsAccessor {

    /** Supplies one feature value. */
    public interface Feature {
        Object provide();
    }

    /**
     * Boolean flags bound to this store, each defaulting to false.
     */
    public final BooleanPreference gaStatus = new BooleanPreference(this, "ga_status", false);
    public final BooleanPreference roamingInfoStatus = new BooleanPreference(this, "roaming_info_status", false);
    public final BooleanPreference resultFlag = new BooleanPreference(this, "result_flag", false);
    /**
     * The key, id and default arguments are ignored by AutoboostToggle's constructor, and the
     * toggle reads "autoboost_limit" directly.
     */
    public final AutoboostToggle autoboostLimit = new AutoboostToggle("autoboost_limit", "autoboost_limit", true);
    /**
     * IntPref keeps only the key; setRoamingCapSetAmount writes under roamingCapSetAmount's key.
     */
    public final IntPref roamingCapNotificationAmount = new IntPref("roaming_cap_notification_amount", "roaming_cap_notification_amount", 0);
    public final IntPref roamingCapSetAmount = new IntPref("roaming_cap_set_amount", "roaming_cap_set_amount", 0);

    public UserPreferences(Context context) {
        super(context, "user");
    }

    @Deprecated
    public static UserPreferences getInstance() {
        return org.koin.java.KoinJavaComponent.get(UserPreferences.class);
    }

    @Override
    public String getSphereToken() {
        // Reads the key that setSpherePassportLastOrderId writes, not the one setSphereLastOrderId
        // writes.
        return getPreferences().getString("sphere_passport_last_order_id", "");
    }

    @Override
    public long getSphereForgotPinAttemptTime() {
        return getPreferences().getLong("sphere_forgot_pin_attempt_time", 0);
    }

    @Override
    public void setSphereLastOrderId(String sphereLastOrderId) {
        putString("sphere_last_order_id", sphereLastOrderId, false);
    }

    @Override
    public void setSpherePin(String pin) {
        putString("sphere_pin", pin, false);
    }

    @Override
    public void saveSecurityCode(String code) {
        // Shares "sphere_pin" with setSpherePin, so whichever runs last wins.
        putString("sphere_pin", code, false);
    }

    @Override
    public void setSphereBiometricStatus(int status) {
        // getSphereMode reads the same key back, returning -1 when nothing was stored.
        putInt("sphere_biometric_status", status);
    }

    @Override
    public int getSphereForgotPinAttempts() {
        return getPreferences().getInt("sphere_forgot_pin_attempts", 0);
    }

    @Override
    public String getUserType() {
        // Reads the key that setCardLastDigits also writes.
        return getPreferences().getString("formatted_credit_card_number", "");
    }

    @Override
    public void setUserType(String userType) {
        putString("formatted_credit_card_number", userType, false);
    }


    public void logout() {
        context.getFilesDir().delete();
        AnalyticsTrackerImpl.INSTANCE.trackUserUiEvent("settingsLogout", "Settings", "Logout");
        Context appContext = this.context.getApplicationContext();
        AppConfig mAppConfig = new AppConfig(appContext);
        // The cached login number is read before clearAll wipes AppConfig, and is then handed to
        // setAvatarLocalPath on the AppConfig singleton.
        String number = AppConfig.getInstance().getPreferences().getString("login_cached_number", "");
        mAppConfig.clearAll();
        AppConfig.getInstance().setAvatarLocalPath(number);
        new UserPreferences(appContext).clearAll();
        // The UTF-8 bytes of the device id tell EzKrypt which keys to clear.
        byte[] deviceIdBytes = DeviceIdProvider.getDeviceId(appContext.getApplicationContext(), "com.alsabex.selfcare.id").getBytes(StandardCharsets.UTF_8);
        EzKrypt.clearKeys(deviceIdBytes);
        // apply clears the in-memory values at once and writes the file asynchronously.
        appContext.getApplicationContext().getSharedPreferences("secure_prefs", Context.MODE_PRIVATE).edit().clear().apply();
        appContext.getApplicationContext().getSharedPreferences("system", Context.MODE_PRIVATE).edit().clear().apply();
        appContext.getApplicationContext().getSharedPreferences("support_details", Context.MODE_PRIVATE).edit().clear().apply();
        // Deletes every stored notification through the database resolved from Koin.
        org.koin.java.KoinJavaComponent.<NotificationDatabase>get(NotificationDatabase.class, null, null)
                .notificationDao().deleteAllNotifications();
        appContext.getApplicationContext().getSharedPreferences("notification_preference", Context.MODE_PRIVATE).edit().clear().apply();

        // Guide tips are reset to fixed values rather than cleared.
        PreferenceStore userGuide = new UserGuide(appContext);
        userGuide.putInt("bill_resend_tip", 0);
        userGuide.putBoolean("referral_code_edit_available_tip", false);
        userGuide.putString("plus_phone_error", null, false);
        userGuide.putString("plus_phone_web_url", null, false);
        DebugSettings.getInstance().clearAll();
        new SecurityDetails(appContext).clearAll();

        appContext.getApplicationContext().getSharedPreferences("server_settings", Context.MODE_PRIVATE).edit().clear().apply();
        AmApplication.getContext().getApplicationContext().getSharedPreferences("spacial_event_details",
                Context.MODE_PRIVATE).edit().clear().apply();
        DashboardFragment.debugEnabled = true;
        AmApplication.getInstance().getAppCache().getAccountApi().getSessionProvider().clearNotifications();

        Context context = this.context;
        Context appContext1 = context.getApplicationContext();
        AppConfig appConfig = new AppConfig(appContext1);
        // Built after the earlier clearAll, so this check sees only what is left after the wipe.
        if (appConfig.isUpgradeBannerAvailable()) {
            LogoutHandler.getInstance().onLogout(appConfig.getBankName());
        }
        zendesk.chat.Chat.INSTANCE.resetIdentity();
        // If deleting the Firebase token or instance id throws IOException, the error is logged
        // and logout carries on.
        try {
            FirebaseInstanceId.getInstance().deleteToken(InAppConfig.GCM_SENDER_ID, "FCM");
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (IOException e2) {
            Object[] args = new Object[0];
            Logger2.tree.error(e2.getMessage(), args);
        }
        Branch branch = Branch.getAutoInstance(appContext);
        // Throws NullPointerException when Branch returns no instance, which stops logout before
        // the cache files are deleted.
        Objects.requireNonNull(branch);
        // Logs the user out of Branch, so later sessions carry no identity.
        branch.logout();

        // Deletes only the top-level entries of the cache directory. A null listing, as when the
        // directory is missing or unreadable, skips the loop.
        File[] files = CacheManager.filesystem.getDir().listFiles();
        int i = 0;
        if (files != null) {
            for (int length = files.length; i < length; i++) {
                files[i].delete();
            }
        }
    }

    /**
     * Values stored under the given keys, null where a key has none; nothing is removed here, the
     * caller removes each key it has handled with removeValue.
     */
    public java.util.Map<String, String> removeValues(java.util.List<String> keys) {
        java.util.Map<String, String> values = new java.util.HashMap<>();
        for (String key : keys) {
            // Duplicate keys collapse into one map entry. SharedPreferences.getString throws
            // ClassCastException if a key holds a non-String value.
            values.put(key, getPreferences().getString(key, null));
        }
        return values;
    }

    public void removeValue(String key) {
        // The removal goes through commitEditor with the same false flag the string setters pass.
        commitEditor(getPreferences().edit().remove(key), false);
    }

    /** Stores the login id; null clears it (the profile does so when the session is refused). */
    public void clearLoginId(String loginId) {
        putString("login_id", loginId, false);
    }

    /** Stores the session token; null clears it. */
    public void clearSessionToken(String sessionToken) {
        putString("session_token", sessionToken, false);
    }

    public String getAvatarExternalId() {
        return this.getPreferences().getString("avatar_external_id", "");
    }

    public String getAvatarLocalPath() {
        return this.getPreferences().getString("avatar_local_path", "");
    }

    public String getBankName() {
        return this.getPreferences().getString("bank_name", "");
    }

    /** Text and title of the promo shown on the boost purchase dialog (beside "promo_purchase_image_url"). */
    public String getPromoText() {
        return this.getPreferences().getString("promo_purchase_text", "");
    }

    public String getPromoTitle() {
        return this.getPreferences().getString("promo_purchase_title", "");
    }

    public String getCreditCardType() {
        return this.getPreferences().getString("credit_card_type", "");
    }

    public void setCardType(String cardType) {
        putString("credit_card_type", cardType, false);
    }

    /** Kept where the card screens read the number (see PaymentPrefs.saveCardInfo). */
    public void setCardLastDigits(String lastDigits) {
        // Writes the same key that getUserType and getFormattedCreditCardNumber read.
        putString("formatted_credit_card_number", lastDigits, false);
    }

    /** The stored card number as the card screens show it; "" when none is saved. */
    public String getFormattedCreditCardNumber() {
        return this.getPreferences().getString("formatted_credit_card_number", "");
    }

    public Date getGoldenCircleExpiryDate() {
        return ApiParsers.parseDate(this.getPreferences().getString("golden_circle_expiry_date", ""));
    }

    public String getPlanName() {
        return this.getPreferences().getString("plan_name", "");
    }

    @Override
    public int getSphereMode() {
        return this.getPreferences().getInt("sphere_biometric_status", -1);
    }


    public String getPlanNameType() {
        return this.getPreferences().getString("plan_name_type", "");
    }

    public Date getPlanTerminationDate() {
        return ApiParsers.parseDate(this.getPreferences().getString("plan_termination_date", ""));
    }

    @Override
    public void setSphereLastTopupId(String s) {
        this.putString("sphere_last_topup_id", s, false);
    }

    public boolean isPortIn() {
        return this.getPreferences().getBoolean("port_in", false);
    }

    @Override
    public void setSpherePassportLastOrderId(String s) {
        this.putString("sphere_passport_last_order_id", s, false);
    }

    @Override
    public String getSphereId() {
        return getPreferences().getString("sphere_id", "");
    }

    @Override
    public void setSphereId(String sphereId) {
        putString("sphere_id", sphereId, false);
    }

    public String getServiceInstanceNumber() {
        return this.getPreferences().getString("service_instance_number", "");
    }

    public String getUserAgent() {
        return this.getPreferences().getString("user_agent", "");
    }

    @Override
    public long getSphereTimestamp() {
        return getPreferences().getLong("sphere_forgot_pin_timeout", 0);
    }

    public boolean hasCreditCardType() {
        String cardType = this.getCreditCardType();
        // Example: "" gives false, and a value equal to CreditCardType.NONE's text in any case
        // gives false. Any other non-empty value gives true.
        return !TextUtils.isEmpty(cardType) && !cardType.equalsIgnoreCase(CreditCardType.NONE.toString());
    }

    public boolean isCirclesSwitchUser() {
        return this.getPreferences().getBoolean("is_circles_switch_user", false);
    }

    @Override
    public String getSphereLastOrderId() {
        return getPreferences().getString("sphere_last_order_id", "");
    }

    /** The plan counts as terminated once its stored termination date has passed. */
    public boolean isPlanTerminated() {
        Date date = getPlanTerminationDate();
        // Gives false for a missing or unparsable date (null). A date before now gives true.
        return date != null && date.before(new Date());
    }

    public boolean isGoldenCircleUser() {
        return this.getPreferences().getBoolean("is_golden_circle_user", false);
    }

    public boolean isPlanUpgraded() {
        return this.getPreferences().getBoolean("is_plan_upgraded", false);
    }

    @Override
    public void setSphereForgotPinAttempts(int attempts) {
        this.putInt("sphere_forgot_pin_attempts", attempts);
    }

    /** The stored DNBW value; the circles-switch banner is hidden while one is set. Null when none. */
    public String getDnbw() {
        return this.getPreferences().getString("dnbw", null);
    }

    public boolean isPortinBannerAvailable() {
        return this.getPreferences().getBoolean("is_portin_banner_available", false);
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        // The phone number lives under "credit_card_url", and getPhoneNumber reads it back.
        this.putString("credit_card_url", phoneNumber, false);
    }

    /** Keeps the account status the profile reply carries, under "account_status". */
    public void saveAccountState(String accountStatus) {
        putString("account_status", accountStatus, false);
    }

    public boolean isUpgradeBannerAvailable() {
        boolean bannerAvailable = this.getPreferences().getBoolean("is_upgrade_banner_available", false);
        boolean hasExpiry;
        // Only a positive stored value is checked; it is never compared with the current time.
        // Both this and the boolean flag must hold.
        if (this.getPreferences().getLong("upgrade_banner_available_until_ms", 0L) > 0L) {
            hasExpiry = true;
        } else {
            hasExpiry = false;
        }

        return bannerAvailable && hasExpiry;
    }

    public void logoutAndRestartApp(Activity activity, boolean restartApp) {
        this.logout();
        if (restartApp) {
            // The splash activity is started before finishAffinity closes this activity and those
            // below it in the task, so the app comes back up fresh.
            activity.startActivity(new Intent(activity, SplashAnimationActivity.class));
        }

        activity.finishAffinity();
    }

    /** Logs out and starts the app again from the splash screen (see logoutAndRestartApp). */
    public void relaunch(Activity activity, boolean restartApp) {
        logoutAndRestartApp(activity, restartApp);
    }

    /** Date of the last failed migration to Circles Switch, or null when none was recorded. */
    public Date getFailedMigrationDate() {
        String date = this.getPreferences().getString("failed_migration_date", "");
        // An empty value returns null without calling parseDate.
        return TextUtils.isEmpty(date) ? null : ApiParsers.parseDate(date);
    }

    public boolean isUpgraded() {
        return this.getPreferences().getBoolean("is_upgraded", false);
    }

    public boolean isFreeMigration() {
        return this.getPreferences().getBoolean("free_migration", false);
    }

    /** The number the user upgraded to, "" when none. */
    public String getUpgradedNumber() {
        return this.getPreferences().getString("upgraded_number", "");
    }

    public String getServiceInstanceNo() {
        // Same value as getServiceInstanceNumber.
        return getServiceInstanceNumber();
    }

    /** The roaming cap the user set, in whole currency units; kept under roamingCapSetAmount's key. */
    public void setRoamingCapSetAmount(int amount) {
        this.putInt(roamingCapSetAmount.key, amount);
    }

    public void setAvatarExternalId(String s) {
        this.putString("avatar_external_id", s, false);
    }

    public void setAvatarLocalPath(String s) {
        this.putString("avatar_local_path", s, false);
    }


    public void setPlanTerminationDate(Date date) {
        // A null date is stored as "", which getPlanTerminationDate then passes to parseDate.
        this.putString("plan_termination_date", date != null ? ApiParsers.formatDate(date) : "", false);
    }

    @Override
    public void setSphereForgotPinTimeout(long timeout) {
        putLong2("sphere_forgot_pin_timeout", timeout);
    }

    @Override
    public String toString() {
        // Reads the avatar values, the two sync flags (default false) and the status flags
        // (default 0).
        return "UserPreferences{" + ", getAvatarLocalPath=" + getAvatarLocalPath() + ", getAvatarExternalId=" + getAvatarExternalId() + ", isNeedSyncAvatar=" + getPreferences().getBoolean("need_sync_avatar", false) + ", isNeedSyncDetails=" + getPreferences().getBoolean("need_sync_details", false) + ", status=" + getPreferences().getLong("user_status_flags", 0L)
                + '}';
    }

    @Override
    public String getSphereLastTopupId() {
        return this.getPreferences().getString("sphere_last_topup_id", "");
    }

    @Override
    public String getPhoneNumber() {
        return this.getPreferences().getString("credit_card_url", "");
    }

    @Override
    public String getSpherePin() {
        return this.getPreferences().getString("sphere_pin", "");
    }

    @Override
    public void setSphereForgotPinAttemptTime(long time) {
        this.putLong2("sphere_forgot_pin_attempt_time", time);
    }

    public class IntPref {

        public final String key;
        /** The preferences this pref is stored in. */
        public final UserPreferences outer = UserPreferences.this;

        public IntPref(final String key, final String idHelp, final int defaultValue) {
            this.key = key;
        }
    }

    /**
     * enabled marks a pending update: setChecked sets it to true and setLimit sets it back to
     * false, so isDisabled is true in between.
     */
    public class AutoboostToggle implements BaseMenuItem.ToggleState {

        public boolean enabled;

        public AutoboostToggle(final String key, final String idHelp, final boolean defaultValue) {
        }

        @Override
        public boolean isDisabled() {
            return enabled;
        }

        @Override
        public void setChecked(boolean checked) {
            // Checked sends -1 and unchecked sends 0. Nothing is stored locally until setLimit
            // runs.
            int limit = checked ? -1 : 0;
            this.enabled = true;
            Integer value = limit;
            // Sends the new limit; the local value is stored later via setLimit
            AmApplication.getInstance().getAppCache().getBillingApi().updateProfile("autoboost_limit", value);
        }

        @Override
        public boolean isChecked() {
            Integer limit = UserPreferences.this.getPreferences().getInt("autoboost_limit", 0);
            // -1 and any other nonzero value count as checked, so a stored 5 is checked and a
            // stored 0 is unchecked.
            return limit == -1 ? true : limit != 0;
        }

        public void setLimit(Integer limit) {
            // Stores the limit the profile update returned and releases the pending state.
            UserPreferences.this.putInt("autoboost_limit", limit);
            this.enabled = false;
        }
    }

}
