package settings.flags

import meta.FeatureMeta
import preferences.SharedPrefBinding

/**
 * Both flags default to off and are stored in the chucker_prefs preferences file.
 */
@SharedPrefBinding(name = "Chucker", desc = "Chucker settings", sharedPrefName = "chucker_prefs")
interface ChuckerFlags {
    // Enable/Disable Chucker showing via Notification, note that this requires an app restart
    @get:FeatureMeta(
        key = "CHUCKER_NOTIFS",
        title = "Enable HTTP notifications",
        summary = "Enable notifications to show Chucker, requires app restart",
        defaultVal = false
    )
    /**
     * Read only at startup, so a change takes effect after the app restarts.
     */
    val httpNotifications: Boolean

    // Enable/Disable Chucker showing via long press, does not require restart
    @get:FeatureMeta(
        key = "CHUCKER_SCREEN",
        title = "Enable HTTP inspector",
        summary = "Enable long press to show Chucker on profile button, does not require restart",
        defaultVal = false
    )
    /**
     * Read when the profile button is long-pressed, so a change applies without restart.
     */
    val httpInspector: Boolean

}
