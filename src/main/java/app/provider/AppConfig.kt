/*
 * Declares the device and app details an implementation must supply; only the device ID and the OS
 * version are non-null.
 */
package app.provider

interface AppConfig {
    fun getDeviceId(): String

    fun getOsVersion(): String

    fun getAppVersion(): String?

    fun getDeviceModel(): String?

    fun getBuildNumber(): String?

    fun getPlatform(): String?

    fun getAppName(): String?

    fun getAppCountry(): String?
}
