package app.events2

import android.os.Bundle

/**
 * Generic event handler.
 * Indicate whether an event is handled or not.
 */
interface EventHandler {
    /**
     * Handle events
     * @return true if the event is handled, otherwise false.
     */
    fun handleEvent(eventType: String?, eventKey: String?, bundle: Bundle? = null): Boolean
}
