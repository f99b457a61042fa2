package app.notification.store

import app.feed.Source
import api.service.NotificationApi
import com.alsabex.selfcare.data.model.notification.NotificationModel2

/**
 * Network-backed source of notification models, built over the given API.
 */
class NotificationApiSource(val notificationApi: NotificationApi) : Source.Base<NotificationModel2>() {
    /**
     * Fetches the push history and maps each entry to the model the local database stores.
     */
    fun findAll(): io.reactivex.Observable<List<NotificationModel2>> =
        notificationApi.getNotificationHistory().map { response ->
            response.getNotifications().map { n ->
                NotificationModel2().apply {
                    val push = n.getPushMessage()
                    notificationId = n.getNotificationId()
                    title = push.getTitle()
                    text = push.getText()
                    date = java.time.Instant.parse(n.getTimestamp())
                    type = NotificationModel2.NotificationTypeParser().parseType(push.getMimeType())
                    read = n.getReadFlag()
                    imagePreview = push.getImagePreview()
                    imageUrl = push.getMediaUrl()
                    link = push.getLink()
                }
            }
        }
}
