/*
 * Gson model for a tile with a top-level "action" and a "data" object that carries its own title
 * and action. The two action fields come from different JSON keys and are not linked by this code.
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class TileTitleActionComponent: CardBase() {

    @SerializedName("action")
    var action: Action? = null

    @SerializedName("data")
    var data: Data? = null

    /**
     * data json object
     */
    class Data {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("action")
        var action: Action? = null

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Data)
                return false
            if (title != other.title)
                return false
            if (action != other.action)
                return false
            return true
        }

        override fun hashCode(): Int {
            // A null title hashes as 0, consistent with equals accepting a null
            // title.
            var result = title?.hashCode() ?: 0
            // Example: title "a" (97) with a null action gives 31*97 = 3007; a non-null action
            // adds its own hash to that product.
            result = 31 * result + (action?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(" +
                "title=" + title +
                ", action=" + action +
                ')'
        }
    }

}
