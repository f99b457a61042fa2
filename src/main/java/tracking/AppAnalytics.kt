package tracking

import analytics.AnalyticsTracker

/**
 * Where screens reach the app's event tracker.
 */
object AppAnalytics {
    val tracker = AnalyticsTracker.Companion
}
