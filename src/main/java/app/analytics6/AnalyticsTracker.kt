package app.analytics6

import tracking.EventTracker

/**
 * The app's shared analytics tracker; the settings events are grouped under gcAnalytics.
 */
class AnalyticsTracker private constructor() {

    /** Settings screen events, each sent through EventTracker under the "Settings" category. */
    @JvmField
    val gcAnalytics = SettingsAnalytics()

    /** The user answered the app update prompt for the latest version (accepted or not). */
    fun trackUpdate(accepted: Boolean, latestVersion: String?) =
        EventTracker.track("appUpdate", "App Update", if (accepted) "Update Accepted" else "Update Declined", latestVersion, 0L)

    /** An event of the given category, e.g. ("talkAppOpened", "Chatter", "Chatter App Opened"). */
    fun trackEvent(event: String, category: String, action: String) =
        EventTracker.track(event, category, action, null, 0L)

    class SettingsAnalytics {
        /** The user asked support by e-mail for a roaming cap of this amount. */
        fun trackRoamingCapEmailSent(amount: Int) =
            EventTracker.track("roamingCapEmailSent", "Settings", "Roaming Cap Email Sent", amount.toString(), amount.toLong())

        /** The roaming usage alert was set to this value. */
        fun trackUpdateRoamingUsageAlertValue(value: Int) =
            EventTracker.track("roamingUsageAlertUpdated", "Settings", "Roaming Usage Alert Updated", value.toString(), value.toLong())

        /** The roaming cap was set to this amount. */
        fun trackUpdateRoamingCapValue(amount: Int) =
            EventTracker.track("roamingCapUpdated", "Settings", "Roaming Cap Updated", amount.toString(), amount.toLong())
    }

    companion object {
        @JvmField
        val instance = AnalyticsTracker()
    }
}
