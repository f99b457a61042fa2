package tracking

import android.os.Handler
import android.os.Looper

/**
 * Holds a screen's delayed analytics event; a result that arrives first cancels the pending one.
 */
class PendingEventHandler {
    private val handler = Handler(Looper.getMainLooper())
    private var last: Runnable? = null

    /** Runs the event after delayMillis unless it is cancelled first; it replaces any pending one. */
    fun post(delayMillis: Long, event: Runnable) {
        cancelLastEventHandler()
        last = event
        handler.postDelayed(event, delayMillis)
    }

    /** Drops the pending event, if any. */
    fun cancelLastEventHandler() {
        last?.let { handler.removeCallbacks(it) }
        last = null
    }
}
