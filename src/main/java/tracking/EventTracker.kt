package tracking

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import contextholder.ContextHolder
import instrumentationdsl.InstrumentationConfig

/**
 * Logs an analytics event with its category, action, label and value to Firebase Analytics, once
 * Firebase Analytics has been configured for the app.
 */
object EventTracker {
    @JvmStatic
    fun track(event: String?, category: String?, action: String?, label: String?, value: Long) {
        if (event.isNullOrEmpty() || !InstrumentationConfig.current.firebaseAnalytics.configured) return
        val params = Bundle().apply {
            putString("category", category)
            putString("action", action)
            putString("label", label)
            putLong(FirebaseAnalytics.Param.VALUE, value)
        }
        FirebaseAnalytics.getInstance(ContextHolder.context).logEvent(event, params)
    }

    /** Logs a screen view by name and class, once Firebase Analytics has been configured. */
    @JvmStatic
    fun trackScreen(screenName: String, screenClass: String) {
        if (!InstrumentationConfig.current.firebaseAnalytics.configured) return
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        }
        FirebaseAnalytics.getInstance(ContextHolder.context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }
}
