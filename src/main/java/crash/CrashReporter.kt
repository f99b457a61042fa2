/*
 * One shared instance, reached through getInstance, forwards each call to the FirebaseCrashlytics
 * singleton and keeps no state of its own.
 */
package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports handled errors to crash reporting.
 */
class CrashReporter private constructor() {

    fun report(throwable: Throwable) = FirebaseCrashlytics.getInstance().recordException(throwable)

    /** Same as report. */
    fun recordException(throwable: Throwable) = report(throwable)

    fun log(message: String) = FirebaseCrashlytics.getInstance().log(message)

    /**
     * Only boolean values can be set through this method.
     */
    fun setCustomKey(key: String, value: Boolean) = FirebaseCrashlytics.getInstance().setCustomKey(key, value)

    fun setCollectionEnabled(enabled: Boolean) = FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)

    /**
     * Passed to Crashlytics as the user id; null is passed on as is.
     */
    fun setUserTag(tag: String?) = FirebaseCrashlytics.getInstance().setUserId(tag)

    companion object {
        // Created with the companion; the private constructor keeps it the only instance.
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
