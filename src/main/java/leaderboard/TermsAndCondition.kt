/*
 * Title and action for a terms-and-conditions link inside UserRank, compared field by field, with
 * two nulls counting as equal.
 */
package leaderboard

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class TermsAndCondition {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("action")
    var action: Action? = null

    override fun toString(): String {
        return "TermsAndCondition(title=$title, action=$action)"
    }

    override fun equals(obj: Any?): Boolean {
        if (obj === this) return true
        if (obj !is TermsAndCondition) return false

        val that = obj as TermsAndCondition?

        if (if (title != null) title != that!!.title else that!!.title != null) return false
        return !(if (action != null) action != that.action else that.action != null)
    }

    /**
     * The title hash times 31 plus the action hash, with nulls as 0. Title "a" with no action
     * gives 97 * 31 = 3007.
     */
    override fun hashCode(): Int {
        var result = if (title != null) title.hashCode() else 0
        result = 31 * result + if (action != null) action.hashCode() else 0
        return result
    }
}
