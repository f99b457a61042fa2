/*
 * Gson model for an image tile that pairs a "data" object holding only an image URL with a sibling
 * "action". Data compares and hashes by imageUrl alone, so the component's action plays no part in
 * it.
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class TileImageActionComponent : CardBase() {

    @SerializedName("data")
    var data: Data? = null

    @SerializedName("action")
    var action: Action? = null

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
            // A null imageUrl hashes to 0, consistent with equals.
            return imageUrl?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(imageUrl=" + imageUrl + ')'
        }
    }

}
