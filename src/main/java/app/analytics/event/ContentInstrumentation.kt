/*
 * Declares tracking hooks for a content screen; each implementing class decides what every call
 * records and where.
 */
package app.analytics.event

interface ContentInstrumentation {
	fun trackPageLoaded()
	fun trackConfirmClick()
	fun trackScreenView()
	fun trackShare()
	fun trackNextPage()
	fun trackItemOpened(id: String?, title: String)
	fun trackSelection(title: String?)
	fun trackPromoCode(name: String, enabled: Boolean)
	fun trackPaymentResult(id: String?, title: String?, enabled: Boolean)
}
