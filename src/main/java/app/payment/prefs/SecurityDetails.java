/*
 * Keeps local security settings in the security_details preference store and mirrors toggle
 * changes to the server profile. Each SecurityToggle stores its on/off state under its own key.
 * When confirmRequired is set, it also sends a value under prefKey through the billing API via
 * updateRemoteSetting. Three toggles share security_verification_type, so for them the chosen
 * method is sent as a string, while the other toggles send the boolean itself.
 */
package app.payment.prefs;

import android.content.Context;

import app.menu.BaseMenuItem;
import app.prefs2.PreferenceStore;

import com.alsabex.selfcare.AmApplication;

public class SecurityDetails extends PreferenceStore {

    public SecurityDetails(Context context) {
        super(context, "security_details");
    }

    /**
     * Reads the fixed key identity_info, while setIdentityInfo writes whatever key it is given, so
     * it changes this flag only when called with identity_info.
     */
    public boolean isIdentityInfo() {
        return getPreferences().getBoolean("identity_info", false);
    }

    /** Stores the identity option's flag under its option id (the key isIdentityInfo reads). */
    public void setIdentityInfo(String key, boolean value) {
        putBoolean(key, value);
    }

    public void setIdentityFirstLetter(String letter) {
        putString("identity_first_letter", letter, false);
    }

    public void setIdentityLastLetter(String letter) {
        putString("identity_last_letter", letter, false);
    }

    /**
     * Inner (non-static) class, so its putBoolean and getBoolean2 calls act on the enclosing
     * SecurityDetails store.
     */
    public class SecurityToggle implements BaseMenuItem.ToggleState {
        public final String key;
        public final String prefKey;
        public final boolean confirmRequired;

        public SecurityToggle(String key, String prefKey, boolean defaultValue) {
            // defaultValue is not used; changes are always sent to the server
            this.key = key;
            this.prefKey = prefKey;
            this.confirmRequired = true;
        }

        /**
         * This form lets a toggle skip the server update; touchId passes false and so only stores
         * its state locally.
         */
        public SecurityToggle(String key, String prefKey, boolean defaultValue, boolean confirmRequired) {
            this.key = key;
            this.prefKey = prefKey;
            this.confirmRequired = confirmRequired;
        }

        @Override
        public boolean isChecked() {
            return getBoolean2(key, false);
        }

        @Override
        public boolean isDisabled() {
            return false;
        }

        @Override
        public void setChecked(boolean checked) {
            putBoolean(key, checked);
            if(confirmRequired) {
                Object value;
                // For security_verification_type the remote value is a method name, not a boolean.
                // Example: checking passcode sends passcode; checking date_of_birth flips checked
                // to false and sends dob; unchecking date_of_birth sends passcode.
                if (prefKey.equals("security_verification_type")) {
                    if(key.equals("date_of_birth")) {
                        // The flip comes after putBoolean, so only the sent value is inverted,
                        // never the stored one.
                        checked = !checked;
                    }
                    value = checked ? "passcode" : "dob";
                } else {
                    value = checked;
                }
                updateRemoteSetting(prefKey, value);
            }
        }

        /**
         * Stores the state locally only, whatever confirmRequired says.
         */
        public void set(boolean checked) {
            putBoolean(key, checked);
        }
    }

    private void updateRemoteSetting(String key, Object value) {
        AmApplication.getInstance().getAppCache()
            .getBillingApi()
            .updateProfile(key, value);
    }

    public final SecurityToggle dateOfBirth = new SecurityToggle("date_of_birth", "security_verification_type", false);
    public final SecurityToggle passcode = new SecurityToggle("passcode", "security_verification_type", false);
    public final SecurityToggle touchId = new SecurityToggle("touch_id", "security_verification_type", false, false);
    public final SecurityToggle emailUpdate = new SecurityToggle("email_update", "security_email_update_enabled", false);
    public final SecurityToggle addressUpdate = new SecurityToggle("address_update", "security_address_update_enabled", false);
    public final SecurityToggle creditCard = new SecurityToggle("credit_card", "security_credit_card_enabled", false);
    public final SecurityToggle boostPurchase = new SecurityToggle("boost_purchase", "security_boost_enabled", false);
    public final SecurityToggle planUpdate = new SecurityToggle("plan_update", "security_plan_enabled", false);
}
