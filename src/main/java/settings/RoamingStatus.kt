/*
 * Gson model of one roaming section with texts, a type string, optional popup choices and a
 * selected value. selected is Any?, so Gson fills it with a String, Boolean, Double, list or map
 * depending on the JSON. Equality then uses that runtime type's equals, so JSON 1 arrives as 1.0
 * and does not equal an Int 1.
 */
package settings

import com.google.gson.annotations.SerializedName

class RoamingStatus {
    @SerializedName("subtitle")
    val subtitle: String? = null

    @SerializedName("list")
    val list: List<RoamingPopupItem>? = null

    @SerializedName("type")
    val type: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("selected")
    val selected: Any? = null

    @SerializedName("processing")
    val processing: String? = null

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is RoamingStatus -> false
            else -> subtitle == other.subtitle &&
                    list == other.list &&
                    type == other.type &&
                    title == other.title &&
                    selected == other.selected &&
                    processing == other.processing
        }

    /**
     * Every field is nullable; each null contributes 0 before the next multiply by 31.
     */
    override fun hashCode(): Int =
        subtitle.hashCode().times(31).plus(list.hashCode()).times(31).plus(type.hashCode()).times(31)
            .plus(title.hashCode()).times(31).plus(selected.hashCode()).times(31).plus(processing.hashCode())

    override fun toString(): String =
        "RoamingStatus(subtitle=$subtitle, list=$list, type=$type, title=$title, selected=$selected, processingText=$processing)"
}
