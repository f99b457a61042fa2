/*
 * Declares the session state that the app writes and reads: a remember flag, access and session
 * tokens, device and subscriber ids, user id and email, and notification, biometric, locale and
 * country settings. It also declares login checks and invalidation.
 */
package session

interface SessionStore {

    fun setRemembered(remember: Boolean)

    fun setAccessToken(accessToken: String?)

    fun setSessionToken(sessionToken: String?)

    fun setDeviceId(deviceId: String)

    fun setSubscriberNumber(subscriberNumber: String)

    fun getAccessToken(): String?

    fun getSessionTokenValue(): String?

    val msisdn: String?

    fun getUserId(): String?

    fun setUserId(userId: String)

    fun invalidate()

    fun isLoggedIn(): Boolean

    fun setEmailAddress(email: String)

    fun getEmailAddress(): String?


    fun setNotificationsEnabled(enable: Boolean)

    fun setBiometricEnabled(enable: Boolean)

    fun setLocale(locale: String)

    fun setCountryCode(countryCode: String)

}
