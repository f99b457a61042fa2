/*
 * Contract for New Relic breadcrumbs and per-page API timings, with elapsed time passed as a Long.
 */
package app.analytics.newrelic

interface NewRelicTracker {
    fun trackPageLoaded(activityName: String?)
    fun trackLoginOrRegisterCalled(pageName: String)
    fun trackOtpApiTime(timeTaken: Long, pageName: String)
    fun trackOtpVerified(activityName: String?)
    fun trackRegApiTime(timeTaken: Long, pageName:String)
}
