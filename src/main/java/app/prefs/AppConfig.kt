package app.prefs

import android.content.Context
import app.prefs2.PreferenceStore
import java.util.Random

/**
 * Login and credential values of the signed-in user, kept in the "credentials" preferences file.
 * A missing string key reads as "".
 */
class AppConfig(context: Context) : PreferenceStore(context, "credentials") {

    val userType: String get() = getString2("user_type")

    val countryCode: String get() = getString2("country_code")

    val countryIso: String get() = getString2("country_iso")

    val sessionKey: String get() = getString2("session_key")

    val phoneNumber: String get() = getString2("phone_number")

    val verifiedEmail: String get() = getString2("verified_email")

    val e164PhoneNumber: String get() = getString2("e164_phone_number")

    val locale: String get() = getString2("locale")

    /** A user is logged in while a session key is stored. */
    val isLoggedIn: Boolean get() = sessionKey.isNotEmpty()

    /**
     * Rollout bucket 0..99 of this installation, drawn once and then kept, so a remote rollout
     * percentage picks the same users on every launch.
     */
    val clickstreamBucket: Int
        get() {
            if (!preferences.contains("clickstream_bucket")) putInt("clickstream_bucket", Random().nextInt(100))
            return preferences.getInt("clickstream_bucket", 0)
        }

    fun getUserId(): String = getString2("user_id")

    fun isGuestUser(): Boolean = "guest".equals(userType, ignoreCase = true)

    fun getAppVersionCode(): Int = preferences.getInt("app_version_code", 0)

    fun setLocale(value: String?) = putString("locale", value, false)
}
