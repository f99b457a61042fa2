/*
 * Gson model that maps four snake_case JSON keys to image URL strings, each defaulting to an empty
 * string.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

data class ImageUrl(
    @SerializedName("landing_page_banner")
    var landingPageBanner: String? = "",
    @SerializedName("pricing_table")
    var pricingTable: String? = "",
    @SerializedName("product_banner")
    var productBanner: String? = "",
    @SerializedName("tick_icon")
    var tickIcon: String = ""
)
