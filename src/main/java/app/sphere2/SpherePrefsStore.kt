/*
 * Declares reads and writes for sphere account state, covering order ids, PIN and security code,
 * token, mode, forgot-PIN tracking, biometric status and sphere id. SpherePrefsStoreImpl backs it
 * with UserPreferences.
 */
package app.sphere2

interface SpherePrefsStore {

    fun getSphereLastOrderId(): String
    fun getSphereLastTopupId(): String
    fun setSphereLastOrderId(orderId: String?)
    fun setSphereLastTopupId(topupOrderId: String?)
    fun getSpherePin(): String
    fun getSphereToken(): String?
    fun getSphereMode(): Int
    fun getSphereTimestamp(): Long
    fun getSphereForgotPinAttemptTime(): Long
    /**
     * The forgot-PIN attempt time, the attempt count and the timeout are stored as separate
     * values, and nothing here keeps them consistent with one another.
     */
    fun setSphereForgotPinAttemptTime(calendar: Long)
    fun getSphereForgotPinAttempts(): Int
    fun setSphereForgotPinAttempts(attempts: Int)
    fun setSphereForgotPinTimeout(calendar: Long)
    fun setSpherePin(pin: String?)
    fun saveSecurityCode(code: String?)
    fun setSphereBiometricStatus(status: Int)
    fun setSpherePassportLastOrderId(orderId: String?)
    /** The user's sphere id; "" when none is stored. */
    fun getSphereId(): String
    fun setSphereId(sphereId: String?)
}
