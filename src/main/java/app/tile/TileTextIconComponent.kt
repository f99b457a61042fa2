/*
 * Gson model for a tile with a sibling "action" and a "data" object of four strings: description,
 * navIcon, cardIcon and title. Data compares all four in declaration order and folds them into its
 * hash in that same order. The component's action takes part in neither.
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class TileTextIconComponent : CardBase() {
    @SerializedName("data")
    var data: TileTextIconComponent.Data? = null

    @SerializedName("action")
    var action: Action? = null

    /**
     * data json object
     */
    class Data {

        @SerializedName("description")
        var description: String? = null

        /**
         * These JSON keys are camelCase ("navIcon", "cardIcon"), unlike the snake_case keys such
         * as "image_url" in other tiles, so payload keys must match exactly.
         */
        @SerializedName("navIcon")
        var navIcon: String? = null

        @SerializedName("cardIcon")
        var cardIcon: String? = null

        @SerializedName("title")
        var title: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is TileTextIconComponent.Data)
                return false
            if (description != other.description)
                return false
            if (navIcon != other.navIcon)
                return false
            if (cardIcon != other.cardIcon)
                return false
            if (title != other.title)
                return false
            return true
        }

        override fun hashCode(): Int {
            // All four string fields are null-safe here, matching equals.
            var result = description?.hashCode() ?: 0
            // Example: description "a" with the other three null gives 97*31*31*31 = 2889727,
            // while the same "a" in title alone gives 97.
            result = 31 * result + (navIcon?.hashCode() ?: 0)
            result = 31 * result + (cardIcon?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(" +
                "description=" + description +
                ", navIcon=" + navIcon +
                ", cardIcon=" + cardIcon +
                ", title=" + title +
                ')'
        }
    }


}
