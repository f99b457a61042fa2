/*
 * Gson model for a tile whose "data" object holds only an image URL. Data compares and hashes by
 * that URL, and a null URL hashes to 0, so all Data without a URL are equal.
 */
package app.tile

import com.google.gson.annotations.SerializedName

class TileImageComponent : CardBase() {

    @SerializedName("data")
    var data: Data? = null

    /**
     * data json object
     */
    class Data {
        @SerializedName("image_url")
        var imageUrl: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Data)
                return false
            if (imageUrl != other.imageUrl)
                return false
            return true
        }

        override fun hashCode(): Int {
            return imageUrl?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(imageUrl=" + imageUrl + ')'
        }
    }

}
