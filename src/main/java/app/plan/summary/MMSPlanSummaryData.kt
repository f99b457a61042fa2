/*
 * Plan summary display data whose fields all default to empty values.
 */
package app.plan.summary

data class MMSPlanSummaryData(
    var product_banner_image_url: String? = "",
    var planDetailsList: ArrayList<String> = ArrayList(),
    var titlePrice: String? = "",
    var tickIcon: String? = ""
)
