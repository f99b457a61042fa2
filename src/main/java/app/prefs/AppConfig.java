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

    public String getCountryCode() {
        return getString2("country_code");
    }

    public String getCountryIso() {
        return getString2("country_iso");
    }

    public String getSessionKey() {
        return getString2("session_key");
    }

    public String getPhoneNumber() {
        return getString2("phone_number");
    }

    public String getNationalNumber() {
        return getString2("national_number");
    }

    public String getAlternateEmail() {
        return getString2("alternate_email");
    }

    public boolean hasCustomerLabel() {
        return getPreferences().contains("label_customer_value");
    }

    public String getLabelCustomerValue() {
        return getString2("label_customer_value");
    }

    public boolean isChatRevampExcluded() {
        return getBoolean2("chat_revamp_excluded", false);
    }

    public boolean isChatRevampSuppressed() {
        return getBoolean2("chat_revamp_suppressed", false);
    }

    public String getVerifiedEmail() {
        return getString2("verified_email");
    }

    public String getE164PhoneNumber() {
        return getString2("e164_phone_number");
    }

    public String getUserId() {
        return getString2("user_id");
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

    /** Set from the login token's first_login flag (see CredentialsPreferencesAdapter). */
    public boolean isFirstRun() {
        return getBoolean2("first_register", false);
    }

    /** The profile writers keep "port_in" and "bank_name" in the "user" file. */
    public boolean isPortIn() {
        return new UserPreferences(context).isPortIn();
    }

    public String getBankName() {
        return new UserPreferences(context).getBankName();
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
}
