/*
 * Describes an offer read by Gson: a price, an upgrade button text, a nested OfferDescription with
 * inactive and active texts, and private enabled, disclaimer and share fields. Only
 * OfferDescription overrides equals and hashCode, so two OfferConfig instances compare by
 * reference even with identical content.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class OfferConfig {

    /**
     * Private primitive flag, so it reads false when the enabled key is absent and cannot be read
     * from outside the class.
     */
    @SerializedName("enabled")
    private val enabled: Boolean = false

    @SerializedName("offer_price")
    val offerPrice: String? = null

    @SerializedName("offer_description")
    val offerDescription: OfferDescription? = null

    @SerializedName("upgrade_button_text")
    val upgradeButtonText: String? = null

    @SerializedName("disclaimer")
    private val disclaimer: String? = null

    @SerializedName("share_ig_button_text")
    private val shareIgButtonText: String? = null

    class OfferDescription {

        @SerializedName("inactive")
        val inactive: String? = null

        /**
         * Private but still part of equals, hashCode and toString, so two descriptions with the
         * same inactive text differ when active differs.
         */
        @SerializedName("active")
        private val active: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OfferDescription) return false

            if (inactive != other.inactive) return false
            if (active != other.active) return false

            return true
        }

        /**
         * A null inactive or active text hashes as zero.
         */
        override fun hashCode(): Int {
            var result = inactive?.hashCode() ?: 0
            result = 31 * result + (active?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OfferDescription(" +
                    "inactive=$inactive, " +
                    "active=$active" +
                    ')'
        }
    }
}
