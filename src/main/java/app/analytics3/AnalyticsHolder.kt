/*
 * Gson-mapped base whose "analytics" JSON field fills a property outside code can only read.
 */
package app.analytics3

import com.alsabex.instrumentation.clevertap.model.Analytics
import com.google.gson.annotations.SerializedName

abstract class AnalyticsHolder : AnalyticsProvider {

    @SerializedName("analytics")
    final override var analytics: Analytics? = null
        private set
}
