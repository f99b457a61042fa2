/*
 * Backs the analytics PushPreferences with the app's preference stores. Login-call and
 * FCM-registration flags are booleans in the CleverTap preferences under the companion's keys.
 * Login state is read from the user preferences' gaStatus.
 */
package app.analytics4

import analytics.PushPreferences
import app.payment.prefs.NotificationPreferences
import app.prefs.CleverTapPreferences
import app.prefs.UserPreferences

class PushRegistrationStore(
    private val clevertapPreferences: CleverTapPreferences,
    notificationPreferences: NotificationPreferences,
    private val userPreferences: UserPreferences
) : PushPreferences {
    init {
        notificationPreferences.registrationToken
    }
    override var isUserLoginCalled: Boolean
        get() = clevertapPreferences.preferences.getBoolean(USER_LOGIN_CALLED, false)
        set(value) = clevertapPreferences.putBoolean(USER_LOGIN_CALLED, value)

    override fun setFcmTokenRegistered(value: Boolean) =
        clevertapPreferences.putBoolean(FCM_TOKEN_REGISTERED, value)

    /**
     * Read on every access, so it follows the current gaStatus value.
     */
    override val isLoggedIn: Boolean
        get() = userPreferences.gaStatus.value

    override fun onNewToken(token: String) {
    }

    companion object {
        const val USER_LOGIN_CALLED = "user_login_called"
        const val FCM_TOKEN_REGISTERED = "fcm_token_registered"
    }
}
