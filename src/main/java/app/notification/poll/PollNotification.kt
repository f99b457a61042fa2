/*
 * Gson model for a poll notification flag and poll id, with value equality over both fields.
 */
package app.notification.poll

import com.google.gson.annotations.SerializedName

class PollNotification {

    @field:SerializedName("notification")
    var shouldNotify = false
        /**
         * The setters are private, so values come from Gson filling the annotated fields.
         */
        private set

    @field:SerializedName("poll_id")
    var pollId: String? = null
        private set


    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PollNotification) return false

        if (shouldNotify != other.shouldNotify) return false
        if (pollId != other.pollId) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, shouldNotify true with a null pollId hashes to 31 * 1 + 0 = 31.
        var result = if (shouldNotify) 1 else 0
        result = 31 * result + (pollId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PollNotification(shouldNotify=$shouldNotify, pollId=$pollId)"
    }


}
