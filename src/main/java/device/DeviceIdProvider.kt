package device

import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * A stable id for this install of the given package.
 */
object DeviceIdProvider {
    /**
     * Derived from the platform's ANDROID_ID and [packageName]; when the platform has none, a random
     * id is made once and kept in the "device_id" preferences.
     */
    @JvmStatic
    fun getDeviceId(context: Context, packageName: String): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) {
            return UUID.nameUUIDFromBytes((androidId + packageName).toByteArray()).toString()
        }
        val prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE)
        return prefs.getString(packageName, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(packageName, it).apply() }
    }
}
