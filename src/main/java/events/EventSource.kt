package events

import android.os.Handler
import java.util.concurrent.ConcurrentHashMap

/**
 * App-wide listeners of one kind of event. Each listener is called on the handler it was added
 * with, so a screen that adds itself with the main handler hears events on the main thread.
 */
class EventSource<L : Any> {
    /** Told of each [Event] as it happens. */
    interface Listener {
        fun onEvent(event: Event)
    }

    private val listeners = ConcurrentHashMap<L, Handler>()

    /** Adding the same listener again only replaces its handler. */
    fun addListener(listener: L, handler: Handler) {
        listeners[listener] = handler
    }

    fun removeListener(listener: L) {
        listeners.remove(listener)
    }

    /** Posts the event to every listener added at the time of the call. */
    fun dispatch(event: (L) -> Unit) {
        for ((listener, handler) in listeners) {
            handler.post { event(listener) }
        }
    }
}
