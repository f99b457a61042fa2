/*
 * Wraps NotificationApi as a Source.Base of NotificationModel, turning each fetched history
 * response into a list of models.
 */
package app.notification.store

import app.feed.Source
import api.service.NotificationApi
import com.alsabex.selfcare.data.model.notification.NotificationModel

class NotificationApiSource(val notificationApi: NotificationApi) : Source.Base<NotificationModel>() {
    /**
     * Fetches the push history and maps each entry to the model the local database stores.
     */
    fun findAll(): io.reactivex.Observable<List<NotificationModel>> =
        notificationApi.getNotificationHistory().map { response ->
            response.getNotifications().map { n ->
                NotificationModel().apply {
                    // Title, text, media and link come from the push message; the id, timestamp
                    // and read flag come from the entry itself.
                    val push = n.getPushMessage()
                    notificationId = n.getNotificationId()
                    title = push.getTitle()
                    text = push.getText()
                    // Instant.parse accepts only an ISO-8601 instant with a zone designator; any
                    // other timestamp throws DateTimeParseException inside map, ending the stream
                    // with an error.
                    date = java.time.Instant.parse(n.getTimestamp())
                    type = NotificationModel.NotificationTypeParser().parseType(push.getMimeType())
                    read = n.getReadFlag()
                    imagePreview = push.getImagePreview()
                    imageUrl = push.getMediaUrl()
                    link = push.getLink()
                }
            }
        }
}
