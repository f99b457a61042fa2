package notifications

import android.content.Context
import app.api2.NotificationRepository
import com.alsabex.selfcare.data.model.notification.NotificationDatabase
import com.alsabex.selfcare.data.model.notification.NotificationModel
import java.time.Instant
import java.util.UUID

/**
 * The stored notifications, read and written through the notifications table of [database].
 */
class SqliteController(context: Context, private val database: NotificationDatabase) : NotificationRepository {

    /** Stores a new unread notification of the given type, dated now. */
    override fun addNotification(type: String, title: String, message: String) {
        val notification = NotificationModel()
        notification.notificationId = UUID.randomUUID().toString()
        notification.type = NotificationModel.NotificationTypeParser().parseType(type)
        notification.title = title
        notification.text = message
        notification.date = Instant.now()
        database.notificationDao().insertNotifications(listOf(notification))
    }

    /** An id that is not stored counts as unread. */
    override fun isRead(id: String): Boolean =
        database.notificationDao().getNotifications().firstOrNull { it.notificationId == id }?.read ?: false

    override fun getNotifications(): List<NotificationModel> = database.notificationDao().getNotifications()

    override fun clearNotifications() {
        database.notificationDao().deleteAllNotifications()
    }
}
