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
}
