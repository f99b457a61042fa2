/*
 * Describes web plan selection read by Gson: a private enabled flag and guest and logged-in URL
 * sets. Each URL set is an EndPoint with staging, production and preProd URLs. Equality and
 * hashing pass from WebPlanSelect into its EndPoint values, so two selections match only when the
 * flag and all six URLs match. RedirectConfig also uses EndPoint.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class WebPlanSelect {

    /**
     * Private flag defaulting to false when the key is absent; outside code cannot read it, but it
     * affects equals, hashCode and toString.
     */
    @SerializedName("enabled")
    private val enabled: Boolean = false

    @SerializedName("plan_selection_url_guest")
    val planSelectUrlGuest: EndPoint? = null

    @SerializedName("plan_selection_url_logged_in")
    val planSelectUrlLoggedIn: EndPoint? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebPlanSelect) return false

        if (enabled != other.enabled) return false
        if (planSelectUrlGuest != other.planSelectUrlGuest) return false
        if (planSelectUrlLoggedIn != other.planSelectUrlLoggedIn) return false

        return true
    }

    /**
     * A null endpoint hashes to zero, matching how equals compares nulls.
     */
    override fun hashCode(): Int {
        // Example: enabled true with both endpoints null gives 1, then 31, then 961.
        var result = if (enabled) 1 else 0
        result = 31 * result + (planSelectUrlGuest?.hashCode() ?: 0)
        result = 31 * result + (planSelectUrlLoggedIn?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebPlanSelect(enabled=$enabled, planSelectUrlGuest=$planSelectUrlGuest, planSelectLoggedUrl=$planSelectUrlLoggedIn)"
    }

    class EndPoint {
        @SerializedName("staging")
        val staging: String? = null

        @SerializedName("production")
        val production: String? = null

        /**
         * Unlike the other keys here, this one is camelCase, so the JSON must spell it preProd
         * exactly.
         */
        @SerializedName("preProd")
        val preProd: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EndPoint) return false

            if (staging != other.staging) return false
            if (production != other.production) return false
            if (preProd != other.preProd) return false

            return true
        }

        /**
         * A null staging, production or preProd URL hashes to zero.
         */
        override fun hashCode(): Int {
            var result = staging?.hashCode() ?: 0
            result = 31 * result + (production?.hashCode() ?: 0)
            result = 31 * result + (preProd?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "EndPoint(staging=$staging, production=$production, preProd=$preProd)"
        }
    }
}
