/*
 * Holds one nullable ab_test string read by Gson; equals, hashCode and toString depend on that
 * string alone, so two payloads that both lack it compare equal.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class ChatFlowRevampInstrumentationPayload {
    @SerializedName("ab_test")
    val abTest: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatFlowRevampInstrumentationPayload) return false

        if (abTest != other.abTest) return false

        return true
    }

    override fun hashCode(): Int {
        return abTest?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ChatFlowRevampInstrumentationPayload(abTest=$abTest)"
    }
}
