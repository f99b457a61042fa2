package notifications

import android.os.Handler
import app.api.providers.HandlerEntry
import app.api2.NotificationRepository
import com.alsabex.selfcare.data.model.notification.NotificationModel

/**
 * Forwards writes to the delegate by posting them to the handler, so they run on the handler's
 * thread in post order; reads go to the delegate on the caller's thread.
 */
class HandlerNotificationRepository(handler: Handler, private val delegate: NotificationRepository) :
    HandlerEntry(delegate, handler), NotificationRepository {

    override fun addNotification(type: String, title: String, message: String) {
        handler.post { delegate.addNotification(type, title, message) }
    }

    override fun isRead(id: String): Boolean = delegate.isRead(id)

    override fun getNotifications(): List<NotificationModel> = delegate.getNotifications()

    override fun clearNotifications() {
        handler.post { delegate.clearNotifications() }
    }
}
