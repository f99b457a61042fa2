package app.analytics7

/**
 * Each method records one step of a screen flow; screenName tags the breadcrumb with the calling
 * screen.
 */
interface EventTracker {
    fun trackPageLoaded(screenName: String)
    fun trackProfileCalled(screenName: String)
    fun trackProfileResult(screenName: String, success: Boolean)
    fun trackContinueClick(screenName: String)
    fun trackCancel()
    /** Drops what the tracker keeps for the screen when it stops; the breadcrumb trackers keep nothing. */
    fun clear() {}
}
