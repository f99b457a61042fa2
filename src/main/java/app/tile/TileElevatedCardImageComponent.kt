/*
 * Gson model for an elevated card image tile whose "data" holds a title and an image URL. Unlike
 * its sibling tiles, it defines equality and hashing on the component itself, both of which defer
 * to data.
 */
package app.tile

import com.google.gson.annotations.SerializedName

class TileElevatedCardImageComponent : CardBase() {

    @SerializedName("data")
    var data: TileElevatedCardImageComponent.ImageData? = null

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is TileElevatedCardImageComponent)
            return false
        if (data != other.data)
            return false
        return true
    }

    override fun hashCode(): Int {
        // Null data hashes to 0, so two components without data are equal and hash alike.
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TileElevatedCardImageComponent(" +
            "data=" + data +
            ')'
    }

    /**
     * data json object
     */
    class ImageData {

        @SerializedName("title")
        var title: String? = null

        @SerializedName("image_url")
        var imageUrl: String? = null

    }

}
