/*
 * Contract for the sphere card activation flow: one click and three page views.
 */
package app.analytics.sphere

interface SphereActivationTracker {
    fun trackActivateClicked()

    fun trackActivationSuccessViewed()

    fun trackSetCardPinViewed()

    fun trackActivatePhysicalViewed()
}
