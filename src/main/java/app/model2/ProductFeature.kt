/*
 * Describes one product feature; its single image is read from the JSON key "images".
 */
package app.model2

import com.google.gson.annotations.SerializedName
import model.ImageItem

data class ProductFeature(
    @SerializedName("title")
    var title: String,

    @SerializedName("description")
    private var description: String,

    @SerializedName("images")
    var image: ImageItem
)
