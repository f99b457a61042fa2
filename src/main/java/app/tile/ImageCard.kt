/*
 * Holds a tile's title, image URL and description, declared non-null, which Gson reads from the
 * "data" JSON object.
 */
package app.tile

import com.google.gson.annotations.SerializedName

class ImageCard : CardBase() {
    @SerializedName("data")
    var data: Data? = null

    data class Data(
            @SerializedName("title") var title: String,
            @SerializedName("imageUrl") var imageUrl: String,
            @SerializedName("description") var description: String
    )
}
