package viewmodel

import com.alsabex.instrumentation.clevertap.model.Analytics

/**
 * Interface definition for a callback to be invoked when an instance of Analytics is reported.
 */
fun interface AnalyticsListener {

    /**
     * Called when an analytics event is tracked.
     */
    fun onAnalyticsEvent(event: Analytics)
}
