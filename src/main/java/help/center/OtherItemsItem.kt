/*
 * Models one extra contact entry that Gson fills from item_id, subtitle, title and action. Every
 * field may be null, and equals, hashCode and toString cover all four.
 */
package help.center

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class OtherItemsItem {

    @SerializedName("item_id")
    val itemId: String? = null

    @SerializedName("subtitle")
    val subtitle: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("action")
    val action: Action? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtherItemsItem) return false

        // itemId is only one of four compared fields, so two entries that share an itemId but
        // differ in text or action are not equal.
        if (itemId != other.itemId) return false
        if (subtitle != other.subtitle) return false
        if (title != other.title) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemId?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OtherItemsItem(itemId=$itemId, subtitle=$subtitle, title=$title, action=$action)"
    }


}
