/*
 * Contract for bill-screen analytics: user clicks, bills-page views, exceptions and page-load
 * times, each a separate call.
 */
package app.billing.analytics

interface BillsAnalytics {

    fun recordException(message: String?, throwable: Throwable)

    fun recordPageLoad(pageName: String?, loadTime: Long)

    fun clickSendEmail()

    fun clickChangeCharge()

    fun trackBillsViewed()

    fun clickViewPdf()

    fun clickDashboard()

    fun clickChangeEmail()
}
