/*
 * Holds a tile's title, help icon and tap action, which Gson reads from the JSON keys "data" and
 * "action".
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class HelpCard : CardBase() {
    @SerializedName("data")
    var data: Data? = null

    /**
     * The field is private and exposed only through getAction, so callers can read the action but
     * cannot replace it.
     */
    @SerializedName("action")
    private var action: Action? = null

    /** The action the tile runs when tapped. */
    fun getAction(): Action? = action

    data class Data(
            @SerializedName("title") var title: String,
            @SerializedName("helpIcon") var helpIcon: HelpIcon
    )
}
