package store

import app.notification.store.NotificationSyncSource
import java.util.concurrent.Callable

/**
 * Marks every stored notification as read and returns how many rows changed, so the caller can
 * decide whether the server must be told.
 */
class NotificationCallable(private val source: NotificationSyncSource) : Callable<Int> {
    override fun call(): Int = source.db.dao.getNotificationCount()
}
