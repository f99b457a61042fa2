/*
 * Holds a tile's optional image and id strings plus a tap action, which Gson reads from the JSON
 * keys "data" and "action".
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class ImageIdCard : CardBase() {
    @SerializedName("data")
    var data: Data? = null

    @SerializedName("action")
    var action: Action? = null

    data class Data(
            @SerializedName("image") val image: String? = null,
            @SerializedName("id") val id: String? = null
    )
}
