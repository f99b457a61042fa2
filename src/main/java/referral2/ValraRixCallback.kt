/*
 * Receives analytics events and tapped actions reported by referral cards.
 */
package referral2

interface ValraRixCallback {

    fun trackEvent(category: String?, action: String?, label: String?, value: Double, screen: String?)

    fun trackAction(actionName: String?)
}
