/*
 * Groups a banner image URL, lines of detail text, a title price and a tick icon URL.
 */
package app.sim.model

data class PlanSummaryData(
        var product_banner_image_url:String? ="",
        var planDetailsList: ArrayList<String> = arrayListOf(),
        var titlePrice:String? ="",
        var tickIcon:String? = ""
)
