/*
 * Holds a tile's optional icon string and tap action, which Gson reads from the JSON keys "data"
 * and "action".
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class IconCard : CardBase() {
    @SerializedName("data")
    var data: Data? = null

    @SerializedName("action")
    var action: Action? = null

    data class Data(
            @SerializedName("icon") var icon: String? = null
    )
}
