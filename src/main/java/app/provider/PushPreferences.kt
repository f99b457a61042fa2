/*
 * Reads and writes the onboarding, notification and biometric settings, and stores one string
 * value.
 */
package app.provider

interface PushPreferences {
    fun setStoredValue(maskDataWithCurrentChar: String?)
    fun isOnboarded(): Boolean
    fun setNotificationsEnabled(value: Boolean)
    fun isBiometricEnabled(): Boolean
    fun setBiometricEnabled(value: Boolean)
}
