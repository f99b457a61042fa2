/*
 * Holds a link tile's title, text and hyperlink along with a tap action, read by Gson.
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class LinkCard : CardBase() {

    @SerializedName("data")
    var data: Data? = null

    @SerializedName("action")
    var action: Action? = null

    /**
     * The JSON key "subtitle" fills the property description, so code reading description gets the
     * subtitle text.
     */
    data class Data(
            @SerializedName("title") val title: String? = null,
            @SerializedName("subtitle") val description: String? = null,
            @SerializedName("hyperlink") val hyperlink: String? = null
    )
}
