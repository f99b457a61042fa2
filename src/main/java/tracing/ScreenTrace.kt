package tracing

import android.os.SystemClock
import logging.Logger

/**
 * Times how long a screen takes to show: begin starts the clock, each step and the end log the
 * milliseconds since then.
 */
class ScreenTrace(private val name: String) {
    private var startedAt = 0L

    fun begin() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun step(step: Int) {
        Logger.logD("%s step %d after %d ms", name, step, SystemClock.elapsedRealtime() - startedAt)
    }

    fun end() {
        Logger.logD("%s shown after %d ms", name, SystemClock.elapsedRealtime() - startedAt)
    }
}
