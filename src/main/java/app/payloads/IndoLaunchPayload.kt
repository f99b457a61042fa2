/*
 * Holds a list of banner image URLs and an order SIM URL read by Gson, with equals and hashCode
 * over both fields.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class IndoLaunchPayload {

    @SerializedName("banner_image_url")
    val bannerImageUrl: List<String>? = null

    @SerializedName("order_sim_url")
    val orderSimUrl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndoLaunchPayload) return false

        // List equality is element by element and in order, so the same URLs in a different order
        // make the payloads unequal.
        if (bannerImageUrl != other.bannerImageUrl) return false
        if (orderSimUrl != other.orderSimUrl) return false

        return true
    }

    /**
     * A null banner list or order URL contributes zero to the hash.
     */
    override fun hashCode(): Int {
        var result = bannerImageUrl?.hashCode() ?: 0
        result = 31 * result + (orderSimUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "IndoLaunchPayLoad(" +
                "bannerUrl=$bannerImageUrl, " +
                "simUrl=$orderSimUrl" +
                ')'
    }
}
