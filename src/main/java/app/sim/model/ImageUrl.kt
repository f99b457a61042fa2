package app.sim.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Banner and table URLs default to empty strings and may be null; the tick icon is never null.
 */
data class ImageUrl(
    @b_2("landing_page_banner")
    var landingPageBanner: String? = "",
    @b_2("pricing_table")
    var pricingTable: String? = "",
    @b_2("product_banner")
    var productBanner: String? = "",
    @b_2("tick_icon")
    var tickIcon: String = ""
)
