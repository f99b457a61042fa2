package com.alsabex.instrumentation

import android.content.Context
import android.os.Handler
import androidx.annotation.StringRes

/**
 * What ClickStreamTracker needs to send events: a context to resolve the string-resource ids of
 * views, and the handler that queues events (message 0) and flush requests (message 1).
 */
class InstrumentationConfig(val context: Context, val handler: Handler) {
    fun getResourceString(@StringRes resourceId: Int): String = context.getString(resourceId)
}
