/*
 * Describes a tile that combines a description, help text with an optional action, and a toggle,
 * all nested in Gson-read "data".
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class HelpToggleCard : CardBase() {
    @SerializedName("data")
    var data: Data? = null

    data class Data(
            @SerializedName("desc") var desc: String,
            @SerializedName("help") var help: Help,
            @SerializedName("toggle") var toggle: Toggle
    )

    data class Help(
            @SerializedName("helpText") var helpText: String,
            @SerializedName("action") var action: Action? = null
    )

    /**
     * The JSON key "isEnabled" fills the property enabled, both flags default to false, and the
     * toggle's action is optional.
     */
    data class Toggle(
            @SerializedName("isEnabled") var enabled: Boolean = false,
            @SerializedName("isInteractable") var isInteractable: Boolean = false,
            @SerializedName("action") var action: Action? = null
    )
}
