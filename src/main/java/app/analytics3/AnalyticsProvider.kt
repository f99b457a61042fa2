/*
 * Lets callers read a nullable analytics model without knowing the concrete type.
 */
package app.analytics3

import com.alsabex.instrumentation.clevertap.model.Analytics

interface AnalyticsProvider {

    val analytics: Analytics?
}
