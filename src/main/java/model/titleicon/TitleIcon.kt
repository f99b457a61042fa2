/*
 * Gson-mapped title and icon URL pair, read from the JSON keys "title" and "icon", with value
 * equality over both nullable fields.
 */
package model.titleicon

import com.google.gson.annotations.SerializedName

class TitleIcon {
    @SerializedName("title")
    var title: String? = null
    @SerializedName("icon")
    var iconUrl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleIcon) return false

        if (title != other.title) return false
        if (iconUrl != other.iconUrl) return false

        return true
    }

    /**
     * Null fields hash as 0, so title "a" with no icon gives 97 * 31 = 3007.
     */
    override fun hashCode(): Int = (title?.hashCode() ?: 0) * 31 + (iconUrl?.hashCode() ?: 0)

    override fun toString(): String = "TitleIcon(title=$title, iconUrl=$iconUrl)"
}
