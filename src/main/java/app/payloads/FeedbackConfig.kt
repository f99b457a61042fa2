/*
 * Describes a feedback screen read by Gson: a nested Feedback with a hint and title, a list of
 * terms, a description and two button labels. Only the nested Feedback overrides equals and
 * hashCode, so the outer config compares by reference.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class FeedbackConfig {

    @SerializedName("feedback")
    val feedback: Feedback? = null

    @SerializedName("terms")
    val terms: List<String>? = null

    /**
     * Private, so outside code cannot read the header even though Gson fills it.
     */
    @SerializedName("header")
    private val header: String? = null

    @SerializedName("description")
    val description: String? = null

    @SerializedName("deactivate_button_text")
    val deactivateButtonText: String? = null

    @SerializedName("downgrade_button_text")
    val downgradeButtonText: String? = null

    class Feedback {
        @SerializedName("hint")
        val hint: String? = null

        @SerializedName("title")
        val title: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Feedback) return false

            if (hint != other.hint) return false
            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            var result = hint?.hashCode() ?: 0
            result = 31 * result + (title?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Feedback(hint=$hint, title=$title)"
        }
    }
}
