package notifications

import com.alsabex.selfcare.data.model.notification.NotificationDatabase
import java.util.concurrent.Callable

/**
 * Part of the settings reset: deletes every stored notification, returning how many rows went.
 */
class NotificationResetAction(private val database: NotificationDatabase) : Callable<Int> {
    override fun call(): Int = database.notificationDao().deleteAllNotifications()
}
