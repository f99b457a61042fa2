/*
 * Gson model that pairs a "data" object holding only a title with a sibling "action". Equality is
 * defined on Data alone, not on the component, so the action plays no part in it.
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class TileDataActionComponent: CardBase() {

    @SerializedName("data")
    var data: Data? = null

    @SerializedName("action")
    var action: Action? = null

    /**
     * data json object
     */
    class Data {
        /**
         * Declared val, but Gson still fills it by setting the field reflectively; Kotlin code has
         * no setter for it.
         */
        @SerializedName("title")
        val title: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Data)
                return false
            if (title != other.title)
                return false
            return true
        }

        override fun hashCode(): Int {
            return title?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(title=" + title + ')'
        }
    }

}
