/*
 * Gson model of a delivery address under snake_case JSON keys; Gson does not enforce its non-null
 * types.
 */
package app.plan.summary

import com.google.gson.annotations.SerializedName

data class MMSDeliveryDetail (
    @SerializedName("zipcode") val zipcode: String,
    @SerializedName("country") val country: String,
    @SerializedName("unit") val unit: String,
    @SerializedName("block") val block: String,
    @SerializedName("address_line_1") val addressLine_1: String
)
