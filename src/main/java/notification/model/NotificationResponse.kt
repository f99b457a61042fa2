/*
 * Gson models for the notification history response: an unread count and a list of entries. Each
 * entry holds ids, a timestamp, a read flag and a push payload with title, text, media and link
 * fields. Gson fills the fields reflectively, so the Kotlin non-null types are not checked against
 * the JSON. All properties are private and are read through the explicit getters.
 */
package notification.model

import com.google.gson.annotations.SerializedName

data class NotificationResponse(
    @SerializedName("unread_count")
    private val unreadCount: Int,

    @SerializedName("history")
    private val notifications: List<Notification2>
) {

    /**
     * A private property gets no JVM getter, so this hand-written getter does not clash with one.
     */
    fun getNotifications() = notifications

    /**
     * One element of the JSON "history" array.
     */
    data class Notification2(
        @SerializedName("notification_id")
        private val notificationId: String,

        @SerializedName("event_id")
        private val eventId: String,

        @SerializedName("activity_id")
        private val activityId: String,

        @SerializedName("timestamp")
        private val timestamp: String,

        @SerializedName("push_message")
        private val pushMessage: PushPayload,

        @SerializedName("read_flag")
        private val readFlag: Boolean
    ) {

        /**
         * The JSON "text" field is stored as description and read through getText(). The
         * "media-url" key uses a hyphen, unlike the other keys. The nullable fields may be absent
         * from the JSON.
         */
        data class PushPayload(

            @SerializedName("title")
            private val title: String,

            @SerializedName("text")
            private val description: String,

            @SerializedName("mime_type")
            private val mimeType: String,

            @SerializedName("subtitle")
            private val subtitle: String?,

            @SerializedName("media-url")
            private val mediaUrl: String?,

            @SerializedName("link")
            private val link: String?,

            @SerializedName("image_preview")
            private val imagePreview: String?
        ) {

            fun getText() = description

            fun getImagePreview() = imagePreview

            fun getLink() = link

            fun getMediaUrl() = mediaUrl

            fun getMimeType() = mimeType

            fun getTitle() = title
        }

        /**
         * Replaces the generated data-class toString; the payload prints with PushPayload's
         * generated toString.
         */
        override fun toString(): String {
            return "Notification(id=$notificationId, " +
                    "eventId=$eventId, " +
                    "activityId=$activityId, " +
                    "timestamp=$timestamp, " +
                    "payload=$pushMessage, " +
                    "isRead=$readFlag)"
        }

        fun getNotificationId() = notificationId

        fun getPushMessage() = pushMessage

        fun getTimestamp() = timestamp

        fun getReadFlag() = readFlag
    }
}
