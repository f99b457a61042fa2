/*
 * Gson model for a details tile: "data" holds a list of DetailItem rows and a list of buttons
 * typed as CardBase. Each DetailItem pairs a detail with a value, and both use the DetailValueData
 * shape of title, icon and icon_action. Equality and hashing cascade downward. Data compares its
 * lists, the lists compare elements in order, and each element compares its DetailValueData
 * fields. Two parsed trees are therefore equal only if every row matches in the same position.
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class TileDetailsComponent : CardBase() {

    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("details")
        var details: ArrayList<DetailItem>? = null

        @SerializedName("buttons")
        val buttons: List<CardBase>? = null

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Data)
                return false
            // Two nulls count as equal here, so two Data that both lack a details list still match
            // on this field.
            if (details != other.details)
                return false
            if (buttons != other.buttons)
                return false
            return true
        }

        override fun hashCode(): Int {
            // Example: with details null (0) and buttons an empty list (List hash 1), the result
            // is 31*0 + 1 = 1.
            var result = details?.hashCode() ?: 0
            result = 31 * result + (buttons?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(" +
                "details=" + details +
                ", buttons=" + buttons +
                ')'
        }
    }

    class DetailItem {
        @SerializedName("detail")
        var detail: DetailValueData? = null

        @SerializedName("value")
        var value: DetailValueData? = null

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is DetailItem)
                return false
            // The detail and value sides are compared as whole DetailValueData objects, so any
            // differing title, icon or iconAction makes the rows unequal.
            if (detail != other.detail)
                return false
            if (value != other.value)
                return false
            return true
        }

        override fun hashCode(): Int {
            var result = detail?.hashCode() ?: 0
            result = 31 * result + (value?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Detail(" +
                "detail=" + detail +
                ", value=" + value +
                ')'
        }


    }

    class DetailValueData {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("icon")
        var icon: String? = null

        @SerializedName("icon_action")
        var iconAction: Action? = null

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is DetailValueData)
                return false
            if (title != other.title)
                return false
            if (icon != other.icon)
                return false
            if (iconAction != other.iconAction)
                return false
            return true
        }

        override fun hashCode(): Int {
            // Fields are folded left to right. Swapping the title and icon strings between two
            // objects gives a different hash even though the set of values is the same.
            var result = title?.hashCode() ?: 0
            result = 31 * result + (icon?.hashCode() ?: 0)
            result = 31 * result + (iconAction?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DetailData(" +
                "title=" + title +
                ", icon=" + icon +
                ", iconAction=" + iconAction +
                ')'
        }
    }

}
