/*
 * Holds a nullable resume flag and chat duration read by Gson, and both take part in equals and
 * hashCode.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class ZendeskPayload {

    @SerializedName("enable_resume")
    val enableResume: Boolean? = null

    @SerializedName("chat_duration")
    val chatDuration: Long? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZendeskPayload) return false
        if (enableResume != other.enableResume) return false
        if (chatDuration != other.chatDuration) return false
        return true
    }

    override fun hashCode(): Int {
        // A boxed Boolean hashes as 1231 for true and 1237 for false, unlike the 1 or 0 used for
        // primitive flags elsewhere; true with a null duration gives 1231 * 31 = 38161.
        var result = enableResume?.hashCode() ?: 0
        result = 31 * result + (chatDuration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ZendeskPayload(enableResume=$enableResume, chatDuration=$chatDuration)"
    }
}
