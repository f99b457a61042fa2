package notification.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * unreadCount is parsed from JSON but has no getter, so only the history list is exposed.
 */
data class NotificationResponse(
    @b_2("unread_count")
    private val unreadCount: Int,

    @b_2("history")
    private val notifications: List<Notification2>
) {

    fun getNotifications() = notifications

    /**
     * All fields except those inside pushMessage are non-nullable. Absent JSON values can still
     * leave them null at runtime if the parser skips constructors.
     */
    data class Notification2(
        @b_2("notification_id")
        private val notificationId: String,

        @b_2("event_id")
        private val eventId: String,

        @b_2("activity_id")
        private val activityId: String,

        @b_2("timestamp")
        private val timestamp: String,

        @b_2("push_message")
        private val pushMessage: PushPayload,

        @b_2("read_flag")
        private val readFlag: Boolean
    ) {

        /**
         * The JSON key "text" maps to `description`, which is exposed as getText(). subtitle,
         * media-url, link and image_preview may be null.
         */
        data class PushPayload(

            @b_2("title")
            private val title: String,

            @b_2("text")
            private val description: String,

            @b_2("mime_type")
            private val mimeType: String,

            @b_2("subtitle")
            private val subtitle: String?,

            @b_2("media-url")
            private val mediaUrl: String?,

            @b_2("link")
            private val link: String?,

            @b_2("image_preview")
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
         * This override replaces the generated data class toString. It labels readFlag as isRead
         * and prints the payload using PushPayload's generated toString.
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
