/*
 * Models a footer label that Gson reads from the action and title keys, both nullable, with value
 * equality over the pair.
 */
package help.center

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class FooterLabel {

    @SerializedName("action")
    val action: Action? = null

    @SerializedName("title")
    val title: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FooterLabel) return false

        if (action != other.action) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // A null action or title counts as 0, and the action's part relies on Action's own
        // hashCode.
        var result = action?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FooterLabel(action=$action, title=$title)"
    }


}
