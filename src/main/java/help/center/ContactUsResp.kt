/*
 * Models a contact-us response that Gson fills from the header_title, footer_label and other_items
 * JSON keys. Each field starts null and stays null when its key is absent, and value equality
 * covers all three.
 */
package help.center

import com.google.gson.annotations.SerializedName

class ContactUsResp {

    @SerializedName("header_title")
    val headerTitle: String? = null

    @SerializedName("footer_label")
    val footerLabel: FooterLabel? = null

    @SerializedName("other_items")
    val otherItems: List<OtherItemsItem?>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactUsResp) return false

        if (headerTitle != other.headerTitle) return false
        if (footerLabel != other.footerLabel) return false
        if (otherItems != other.otherItems) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field hashes as 0, so responses missing the same keys still hash alike.
        var result = headerTitle?.hashCode() ?: 0
        result = 31 * result + (footerLabel?.hashCode() ?: 0)
        result = 31 * result + (otherItems?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContactUsResp(headerTitle=$headerTitle, footerLabel=$footerLabel, otherItems=$otherItems)"
    }


}
