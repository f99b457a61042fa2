/*
 * Gson model for a tile that has a top-level "action" key and a "data" object, where Data compares
 * and hashes by its title and its own action.
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class TileActionPanelComponent: CardBase() {

    /**
     * Read from the component's own "action" key. This is separate from Data.action, which comes
     * from inside the "data" object.
     */
    @SerializedName("action")
    var action: Action? = null

    @SerializedName("data")
    var data: Data? = null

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
            // A Data with no title hashes its title as 0, so such objects can go into
            // hashed collections.
            var result = title?.hashCode() ?: 0
            // Folds in action with multiplier 31. For example, title "a" (hash 97) with a null
            // action gives 31*97 + 0 = 3007.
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
