/*
 * Holds a tile's optional title and tap action, which Gson reads from the JSON keys "data" and
 * "action".
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class ButtonCard : CardBase() {
    @SerializedName("data")
    var data: Data? = null

    @SerializedName("action")
    var action: Action? = null

    data class Data(
            @SerializedName("title") val title: String? = null
    )
}
