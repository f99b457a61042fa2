package app.logging

import timber.log.Timber

object ActivityUtils {
    /** Logs a debug message. */
    @JvmStatic
    fun log(message: String) = Timber.d(message)
}
