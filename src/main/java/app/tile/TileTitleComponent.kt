/*
 * Gson model for a tile whose "data" holds a single title.
 */
package app.tile

import com.google.gson.annotations.SerializedName

class TileTitleComponent : CardBase() {

    @SerializedName("data")
    var data: Data? = null

    /**
     * data json object
     */
    class Data {
        @SerializedName("title")
        var title: String? = null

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
            // The hash is the title's own hash, so Data with equal titles, or with both titles
            // null, hash alike, as equals requires.
            return title?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(title=" + title + ')'
        }
    }

}
