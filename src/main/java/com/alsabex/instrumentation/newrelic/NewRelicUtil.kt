/*
 * Sends load-time events, handled exceptions and breadcrumbs to New Relic, but only while enabled
 * is false. Load-time and breadcrumb recording build their attributes through
 * createEventAttributes. It resolves the description text through context and appends user
 * attributes from instrumentationData, so both lateinit properties must be assigned before those
 * calls. If attribute building fails, the failure is logged and an empty map comes back, and
 * callers then skip sending.
 */
package com.alsabex.instrumentation.newrelic

import android.content.Context
import androidx.annotation.StringRes
import com.alsabex.selfcare.id.R
import com.newrelic.agent.android.NewRelic
import crash.CrashReporter
import app.provider.InstrumentationData
import logging.Logger2

object NewRelicUtil
{
    // while this flag is set, nothing is recorded
    var enabled: Boolean = true

    lateinit var context: Context
    lateinit var instrumentationData : InstrumentationData

    fun recordLoadTime(eventName: String, timeSpent: Long, @StringRes description: Int, additionalEventAttributes: Map<String, Any>? = null)
    {
        if (!enabled)
        {
            // timeSpent is stored under the "timestamp" attribute key.
            val attributes = createEventAttributes(eventName, description, timestampMs = timeSpent)
            try
            {
                if (attributes.isNotEmpty())
                {
                    // The event type sent is "LoadTime", taken from NewRelicEventTypes.
                    NewRelic.recordCustomEvent(NewRelicEventTypes.LOAD_TIME.constName, attributes)
                }
            }
            catch (exception: Exception)
            {
                Logger2.logThrowable(exception)
            }
        }
    }

    fun recordException(message: String?, throwable: Exception)
    {
        if (!enabled)
        {
            // A null message is sent as an empty string.
            NewRelic.recordHandledException(throwable, mapOf<String, Any>("message" to (message ?: "")))
        }
    }

    fun getResourceString(@StringRes rid: Int) = context.getString(rid)

    fun getUserAttributes(): Map<String, Any>
    {
        val userTypeAttribute = instrumentationData.getUserType()
        val userIdAttribute = instrumentationData.getUserId()
        return mapOf("user_type" to userTypeAttribute, "user_id" to userIdAttribute) as Map<String, Any>
    }

    fun createEventAttributes(
        eventName: String,
        @StringRes description: Int,
        additionalEventAttributes: Map<String, Any>? = null,
        timestampMs: Long? = null
    ): Map<String, Any>
    {
        return try
        {
            // A description of 0 means no resource, so R.string.fallback is used and a log line is
            // written.
            val descriptionId = description.takeIf { it != 0 }
                ?: run {
                    Logger2.tag("NewRelicUtil").logMessage("Using Fallback in place of actual event description")
                    R.string.fallback
                }

            // Later puts override earlier keys. Additional attributes can replace event_name,
            // description or timestamp, and user_type and user_id from getUserAttributes always
            // win.
            mutableMapOf<String, Any>().apply {

                put("event_name", eventName)
                put("description", getResourceString(descriptionId))
                timestampMs?.let { put("timestamp", it) }

                //if present, put all supplied event elements to this map
                additionalEventAttributes?.let { putAll(additionalEventAttributes) }

                putAll(getUserAttributes())
            }
        }
        catch (exception: Exception)
        {
            // Only a non-null message reaches the crash reporter, but the throwable is always
            // logged.
            exception.localizedMessage?.let {
                CrashReporter.getInstance().log(it)
            }
            Logger2.tag("NewRelicUtil").logThrowable(exception)
            mutableMapOf()
        }
    }

    fun recordBreadcrumb(
        @StringRes description: Int,
        loc: String,
        additionalEventAttributes: Map<String, Any>? = null
    )
    {
        // Recording happens only while enabled is false.
        if (enabled) return

        val attributes = createEventAttributes(loc, description, additionalEventAttributes)

        // The breadcrumb's message is the description text itself, looked up outside the try
        // block.
        val messageToLog = getResourceString(description)

        try
        {
            if (attributes.isNotEmpty())
            {
                NewRelic.recordBreadcrumb(messageToLog, attributes)
            }
        }
        catch (exception: Exception)
        {
            Logger2.logThrowable(exception)
        }
    }

    // Maps each kind of custom event to the event type name sent to New Relic.
    enum class NewRelicEventTypes(val constName: String)
    {
        LOAD_TIME("LoadTime")
    }
}
