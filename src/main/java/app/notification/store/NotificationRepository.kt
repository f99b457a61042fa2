package app.notification.store

import app.feed.AbstractSource
import com.alsabex.selfcare.data.model.notification.NotificationDao
import com.alsabex.selfcare.data.model.notification.NotificationDatabase
import com.alsabex.selfcare.data.model.notification.NotificationModel
import app.payment.prefs.NotificationPreferences

class NotificationRepository(
    val notifDb: NotificationDatabase,
    val notificationPrefs: NotificationPreferences
) : AbstractSource<NotificationModel>() {
    /**
     * The DAO is obtained once, when the repository is constructed, and reused for its lifetime.
     */
    val dao: NotificationDao = notifDb.notificationDao()

    /** Stored notifications, emitted again whenever the table changes. */
    fun findAll(): io.reactivex.Observable<List<NotificationModel>> =
        dao.observeNotifications().toObservable()

    /** Replaces the stored notifications with the given list and emits what is stored then. */
    fun saveAll(notifications: List<NotificationModel>): io.reactivex.Observable<List<NotificationModel>> =
        io.reactivex.Observable.fromCallable {
            dao.deleteAllNotifications()
            dao.insertNotifications(notifications)
            dao.observeNotifications().blockingFirst()
        }
}
