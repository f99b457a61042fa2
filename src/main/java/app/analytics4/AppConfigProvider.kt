/*
 * Supplies the analytics layer with app identity through AppConfig. Country, version and app id
 * are fixed values, and the business unit key is read once from InAppConfig. The device id is
 * looked up again on every read, and the app label is resolved once at construction.
 */
package app.analytics4

import analytics.AppConfig
import android.content.Context
import android.content.pm.PackageManager
import com.alsabex.selfcare.AmApplication
import config.InAppConfig
import device.DeviceIdProvider

class AppConfigProvider(val context: Context, inAppConfig: InAppConfig) : AppConfig {

    override val country: String = "indonesia"

    /**
     * Computed in the getter, so each access calls DeviceIdProvider again instead of caching a
     * value.
     */
    override val deviceId: String
        get() = DeviceIdProvider.getDeviceId(context, "com.alsabex.selfcare.id")

    override val appVersion: String = "6.72.0-ID"

    override val appId: String = "MobApp_Disc_V1"

    override val businessUnitKey: String = inAppConfig.BUSINESS_UNIT_KEY

    /**
     * Resolved from AmApplication.context rather than the constructor's context.
     */
    override val appName: String = getAppName(AmApplication.context)

    /**
     * Returns "(unknown)" when the package manager cannot find this package.
     */
    private fun getAppName(context: Context): String {
        val applicationInfo =
            try {
                context.packageManager.getApplicationInfo(context.packageName, 0)
            } catch (ignore: PackageManager.NameNotFoundException) {
                null
            }
        return (applicationInfo?.let(context.packageManager::getApplicationLabel) ?: "(unknown)") as String
    }
}
