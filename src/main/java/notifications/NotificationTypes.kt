package notifications

import com.alsabex.api.model.account.NotificationType

/** Maps a push's "mime_type" to its NotificationType, whose constants carry the mime type names. */
object NotificationTypes {

    /** The type named by [mimeType], or null for an unknown or missing one. */
    @JvmStatic
    fun fromMimeType(mimeType: String?): NotificationType? =
        NotificationType.values().firstOrNull { it.name == mimeType }
}
