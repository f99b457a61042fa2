/*
 * Gson model of a card's collapsed and expanded states; each holds bottom text, an optional icon
 * and an optional list of image-and-text details.
 */
package app.card

import com.google.gson.annotations.SerializedName

class ExpandableCard {
    @SerializedName("collapsed")
    var collapsed: Action? = null

    @SerializedName("expanded")
    var expanded: Action? = null

    data class Action(
            @SerializedName("bottomText") var bottomText: String,
            @SerializedName("bottomIcon") var bottomIcon: String?,
            @SerializedName("details") var details: List<Details>?) {

        data class Details(
                @SerializedName("image") var image: String,
                @SerializedName("text") var text: String
        )
    }
}
