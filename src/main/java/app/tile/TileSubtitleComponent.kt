/*
 * Gson model for a tile whose "data" carries a title and a subtitle, with Data compared and hashed
 * by both fields in that order.
 */
package app.tile

import com.google.gson.annotations.SerializedName

class TileSubtitleComponent : CardBase() {

    @SerializedName("data")
    var data: Data? = null

    /**
     * data json object
     */
    class Data {
        @SerializedName("title")
        val title: String? = null

        @SerializedName("subtitle")
        val subtitle: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Data)
                return false
            if (title != other.title)
                return false
            if (subtitle != other.subtitle)
                return false
            return true
        }

        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            // Example: title "a" (97) with a null subtitle gives 31*97 + 0 = 3007, while a null
            // title with subtitle "a" gives 97, so field order matters.
            result = 31 * result + (subtitle?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(title=" + title + ", description=" + subtitle + ')'
        }
    }

}
