/*
 * Backs SessionStore with AppConfig. Each setter writes to a fixed AppConfig key given inline, and
 * each getter reads an AppConfig property. The user id is the exception on the write side:
 * setUserId stores it encrypted in SecurePreferences, while getUserId reads it from AppConfig. The
 * session key is written through setLocale and read back by both getSessionTokenValue and msisdn.
 */
package app.prefs

import session.SessionStore

class CredentialsPreferencesAdapter(private val credentialsPreferences: AppConfig) : SessionStore {

    /**
     * Stored under the key held in NOTIFICATIONS_ENABLED.
     */
    override fun setNotificationsEnabled(value: Boolean) = credentialsPreferences.putBoolean(NOTIFICATIONS_ENABLED, value)

    override fun setBiometricEnabled(value: Boolean) = credentialsPreferences.putBoolean("telco_user", value)

    override fun setRemembered(value: Boolean) = credentialsPreferences.putBoolean("registered", value)

    /**
     * This is a plain putString with no encryption, so a null value is passed straight through to
     * AppConfig.
     */
    override fun setSessionToken(value: String?) = credentialsPreferences.putString("country_iso", value, false)

    override fun getSessionTokenValue(): String = credentialsPreferences.sessionKey

    override fun setEmailAddress(value: String) = credentialsPreferences.putString("phone_number", value, false)

    override fun getEmailAddress(): String = credentialsPreferences.countryCode

    override fun setDeviceId(value: String) = credentialsPreferences.putString("user_type", value, false)

    override val msisdn: String get() = credentialsPreferences.sessionKey

    override fun setSubscriberNumber(value: String) = credentialsPreferences.putString("country_code", value, false)

    override fun getAccessToken(): String = credentialsPreferences.phoneNumber

    override fun setAccessToken(value: String?) = credentialsPreferences.putString("registration_hash", value, false)

    override fun setCountryCode(value: String) = credentialsPreferences.putString("telco_status", value, false)

    /**
     * User id and login state are delegated to AppConfig as-is; the login token (setLocale) is the
     * session key.
     */
    override fun getUserId() = credentialsPreferences.getUserId()

    /**
     * Builds a new SecurePreferences on every call. A blank value is skipped by saveEncrypted, so
     * the earlier id stays.
     */
    override fun setUserId(value: String) = SecurePreferences(credentialsPreferences.context).saveEncrypted("external_id", value)

    /**
     * Wipes everything through AppConfig.clearAll, login state included.
     */
    override fun invalidate() = credentialsPreferences.clearAll()

    override fun setLocale(value: String) = credentialsPreferences.setSessionKey(value)

    override fun isLoggedIn(): Boolean = credentialsPreferences.isLoggedIn

    private companion object {
        /**
         * The key name differs from the constant's name.
         */
        private const val NOTIFICATIONS_ENABLED = "first_register"
    }
}
