package analytics

/**
 * Push registration state kept for the analytics back ends.
 */
interface PushPreferences {
    var isUserLoginCalled: Boolean
    fun setFcmTokenRegistered(value: Boolean)
    val isLoggedIn: Boolean
    fun onNewToken(token: String)
}
