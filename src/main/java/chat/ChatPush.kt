package chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A chat push taken from Zendesk's push data: a new agent message or the end of the chat. It is
 * handed to the intent service as the "x-zendesk" extra.
 */
sealed class ChatPush : Parcelable {
    abstract val author: String?
    abstract val message: String?
    abstract val timestamp: Long

    @Parcelize
    data class Message(override val author: String?, override val message: String?, override val timestamp: Long) : ChatPush()

    @Parcelize
    data class Ended(override val author: String?, override val message: String?, override val timestamp: Long) : ChatPush()
}
