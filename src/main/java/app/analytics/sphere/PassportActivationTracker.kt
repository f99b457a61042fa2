package app.analytics.sphere

/**
 * Passport activation journey events: the dashboard entry, the order and the activation pages.
 */
interface PassportActivationTracker {
    fun trackActivationFailureViewed()
    fun trackPassportDashboardViewed()
    fun trackActivationConfirmClicked()
    fun trackActivationPageViewed()
    fun trackDashboardEntryClicked()
    fun trackOrderConfirmClicked()
    fun trackActivationSuccessViewed()
    fun trackOrderDetailViewed()

    /**
     * The passport banner on the dashboard is the dashboard's entry into the passport journey.
     */
    fun onPassportBannerClicked() = trackDashboardEntryClicked()

    /**
     * The reorder confirmation screen was shown: it is the passport journey's order detail view.
     */
    fun confirmReorder() = trackOrderDetailViewed()
}
