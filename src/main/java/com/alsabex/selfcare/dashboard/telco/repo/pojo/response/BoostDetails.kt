/*
 * Holds the detail block of a boost: a history list plus priority, message, md5 and a disclaimer
 * text. The three private fields are never exposed and only take part in equals, hashCode and
 * toString.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BoostDetails : Serializable {

    @SerializedName("history")
    val history: List<BoostHistoryItem>? = null

    @SerializedName("priority")
    private val priority: Int? = null

    @SerializedName("message")
    private val message: String? = null

    @SerializedName("md5")
    private val md5: String? = null

    @SerializedName("auto_boost_disclaimer_text")
    val autoBoostDisclaimerText: String? = null

    override fun toString(): String {
        return "Details{" +
                "history = '" + history + '\'' +
                ",priority = '" + priority + '\'' +
                ",message = '" + message + '\'' +
                ",md5 = '" + md5 + '\'' +
                ",auto_boost_disclaimer_text = '" + autoBoostDisclaimerText + '\'' +
                "}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoostDetails) return false

        // List equality goes element by element through BoostHistoryItem.equals, so order matters
        // and a null history differs from an empty one.
        if (history != other.history) return false
        if (priority != other.priority) return false
        if (message != other.message) return false
        if (md5 != other.md5) return false
        if (autoBoostDisclaimerText != other.autoBoostDisclaimerText) return false

        return true
    }

    override fun hashCode(): Int {
        // A null history adds 0, while an empty list adds 1, the standard List hash for no
        // elements, so the two cases hash differently.
        var result = history?.hashCode() ?: 0
        result = 31 * result + (priority?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (md5?.hashCode() ?: 0)
        result = 31 * result + (autoBoostDisclaimerText?.hashCode() ?: 0)
        return result
    }
}
