/*
 * Gson model for a tile whose "data" object carries a single title, with Data compared and hashed
 * by that title alone.
 */
package app.tile

import com.google.gson.annotations.SerializedName

class TileDataTitleComponent : CardBase() {

    @SerializedName("data")
    var data: Data? = null

    /**
     * data json object
     */
    class Data {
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
            // A null title hashes to 0, so all Data without a title are equal and share one hash.
            return title?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(title=" + title + ')'
        }
    }


}
