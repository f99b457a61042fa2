package app.notification.store

import app.feed.AbstractSource
import com.alsabex.selfcare.data.model.notification.NotificationDao
import com.alsabex.selfcare.data.model.notification.NotificationDatabase
import com.alsabex.selfcare.data.model.notification.NotificationModel2
import app.payment.prefs.NotificationPreferences

class NotificationRepository(
    val notifDb: NotificationDatabase,
    val notificationPrefs: NotificationPreferences
) : AbstractSource<NotificationModel2>() {
    /**
     * The DAO is obtained once, when the repository is constructed, and reused for its lifetime.
     */
    val dao: NotificationDao = notifDb.notificationDao()
}
