package support

import analytics.AnalyticsTracker

/** Analytics of the payment card screens. */
object CardTracking {
    /** A card was saved: its type is sent as the label; the number itself never leaves the app. */
    @JvmStatic
    fun trackCardAdded(lastFour: String, cardType: String) {
        AnalyticsTracker.trackEvent("cardAdded", "Payment", cardType)
    }
}
