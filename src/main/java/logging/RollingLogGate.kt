/*
 * Decides if rolling file logging should run by checking the remote flag and minimum version code
 * against the app version code stored in preferences.
 */
package logging

import app.config.RoamingMapper
import app.prefs.AppConfig
import timber.log.Timber

class RollingLogGate(
    private val credPrefs: AppConfig,
    private val rollingLogRc: RoamingMapper
) {

    fun shouldRollLog(): Boolean {
        val minSupportedVersion = rollingLogRc.getMinVerCodeAllowed().minSupportedVersion?.toInt()

        return if (minSupportedVersion == null) {
            Timber.w("rollingLogRc.getMinVerCodeAllowed().minSupportedVersion is null")
            false
        } else {
            val appVersionCodeShared = credPrefs.getAppVersionCode()
            // Example: minimum 120 and app 125 give true when enabled; a minimum of -1 always
            // gives false.
            rollingLogRc.isEnabled() && appVersionCodeShared >= minSupportedVersion && minSupportedVersion > -1
        }
    }
}
