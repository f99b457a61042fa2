/*
 * Holds one nullable trigger_count read by Gson, and equals, hashCode and toString are based on it
 * alone.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class MovieDetailsNotifPopupMetadata {

    @SerializedName("trigger_count")
    val triggerCount: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MovieDetailsNotifPopupMetadata) return false

        if (triggerCount != other.triggerCount) return false

        return true
    }

    override fun hashCode(): Int {
        // The count is its own hash: 2 hashes to 2, and null hashes to 0, the same as a count of
        // 0.
        return triggerCount ?: 0
    }

    override fun toString(): String {
        return "MovieDetailsNotifPopupMetadata(" +
                "triggerCount=$triggerCount" +
                ')'
    }
}
