/*
 * Holds separate image and title values for a tile's expanded and collapsed states, along with an
 * expansion flag and an action, all read by Gson.
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class ExpandableCard : CardBase() {
    @SerializedName("data")
    var data: Data? = null

    @SerializedName("action")
    private var action: Action? = null

    /**
     * isExpanded is the only mutable field, so the state can be flipped on the parsed object
     * without rebuilding it.
     */
    data class Data(
            @SerializedName("expandedImage") val expandedImage: String? = null,
            @SerializedName("expandedTitle") val expandedTitle: String? = null,
            @SerializedName("collapsedImage") val collapsedImage: String? = null,
            @SerializedName("collapsedTitle") val collapsedTitle: String? = null,
            @SerializedName("isExpanded") var isExpanded: Boolean = false
    )
}
