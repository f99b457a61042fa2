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

    /**
     * Opens a deeplink as an event of the link; the extras go along with it. The title is only a
     * label of the link and is not part of the event.
     */
    fun openDeepLink(link: String?, title: String? = null, extras: Bundle? = null): Boolean =
        handleEvent(link, null, extras)

    companion object {
        /** Opens a feed entry's link on the handler; the title labels the link. */
        fun handle(handler: EventHandler, link: String?, title: String?): Boolean =
            handler.openDeepLink(link, title)
    }
}
