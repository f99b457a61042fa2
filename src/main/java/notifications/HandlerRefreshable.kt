package notifications

import android.os.Handler
import app.api.providers.HandlerEntry
import app.api2.Refreshable

/**
 * Forwards refresh to the delegate by posting it to the handler, so it runs on the handler's
 * thread.
 */
class HandlerRefreshable(handler: Handler, private val delegate: Refreshable) :
    HandlerEntry(delegate, handler), Refreshable {

    override fun refresh() {
        handler.post { delegate.refresh() }
    }
}
