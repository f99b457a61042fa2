/*
 * Implements SpherePrefsStore over UserPreferences in two ways. Some members call dedicated
 * UserPreferences methods, while others read the raw SharedPreferences and write under literal
 * keys through putString, putInt and putLong2. A key written here must match the key read back,
 * for example sphere_last_topup_id and sphere_id.
 */
package app.sphere2

import app.prefs.UserPreferences

class SpherePrefsStoreImpl(
    val userPreferences: UserPreferences
) : SpherePrefsStore {

    /**
     * The getter reads through UserPreferences.getSphereLastOrderId but the setter writes
     * sphere_last_order_id directly, so the two match only if that method uses the same key. The
     * same applies to sphere_pin.
     */
    override fun getSphereLastOrderId(): String {
        return userPreferences.getSphereLastOrderId()
    }

    override fun getSphereLastTopupId(): String {
        // An absent key returns the empty-string default, so an unset top-up id reads as "" and
        // not as null.
        return userPreferences.getPreferences().getString("sphere_last_topup_id", "")!!
    }

    override fun setSphereLastOrderId(orderId: String?) {
        userPreferences.putString("sphere_last_order_id", orderId, false)
    }

    override fun setSphereLastTopupId(topupOrderId: String?) {
        userPreferences.putString("sphere_last_topup_id", topupOrderId, false)
    }

    override fun getSpherePin(): String {
        return userPreferences.getSpherePin()
    }

    override fun getSphereToken(): String? {
        return userPreferences.getSphereToken()
    }

    override fun getSphereMode(): Int {
        return userPreferences.getSphereMode()
    }

    override fun getSphereTimestamp(): Long {
        return userPreferences.getSphereTimestamp()
    }

    override fun getSphereForgotPinAttemptTime(): Long {
        // When no time was ever stored, this returns 0L, and the attempt count below returns 0.
        return userPreferences.getPreferences().getLong("sphere_forgot_pin_attempt_time", 0L)
    }

    override fun setSphereForgotPinAttemptTime(calendar: Long) {
        userPreferences.putLong2("sphere_forgot_pin_attempt_time", calendar)
    }

    override fun getSphereForgotPinAttempts(): Int {
        return userPreferences.getPreferences().getInt("sphere_forgot_pin_attempts", 0)
    }

    override fun setSphereForgotPinAttempts(attempts: Int) {
        userPreferences.putInt("sphere_forgot_pin_attempts", attempts)
    }

    /**
     * The timeout is written here, but this class has no getter for it.
     */
    override fun setSphereForgotPinTimeout(calendar: Long) {
        userPreferences.putLong2("sphere_forgot_pin_timeout", calendar)
    }

    override fun setSpherePin(pin: String?) {
        userPreferences.putString("sphere_pin", pin, false)
    }

    override fun saveSecurityCode(code: String?) {
        userPreferences.saveSecurityCode(code)
    }

    override fun setSphereBiometricStatus(status: Int) {
        userPreferences.putInt("sphere_biometric_status", status)
    }

    override fun setSpherePassportLastOrderId(orderId: String?) {
        userPreferences.putString("sphere_passport_last_order_id", orderId, false)
    }

    override fun getSphereId(): String {
        return userPreferences.getPreferences().getString("sphere_id", "")!!
    }

    override fun setSphereId(sphereId: String?) {
        userPreferences.putString("sphere_id", sphereId, false)
    }
}
