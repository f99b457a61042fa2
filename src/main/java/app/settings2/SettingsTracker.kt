package app.settings2

/**
 * Analytics hooks for the settings page; each call records one user interaction or page view.
 */
interface SettingsTracker {

    fun trackAboutClick()

    fun toggleRoamingInfo(isEnabled: Boolean)

    fun trackSecurityOptionsClick()

    fun trackSettingsPageViewed()

    fun toggleAnalyticsData(isEnabled: Boolean)

    fun trackRatesClick()

    /** The roaming page was opened from the settings list. */
    fun trackRoamingOpened()

    /** The router page was opened from the settings list. */
    fun trackRouterOpened()

    /** The do-not-disturb page was opened from the settings list. */
    fun trackDndOpened()
}
