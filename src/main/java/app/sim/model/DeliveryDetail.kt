/*
 * Gson model of a delivery address: zipcode, country, unit, block, floor and two address lines,
 * each declared as a required non-null String.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

data class DeliveryDetail(
    @SerializedName("zipcode")
    val zipcode: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("unit")
    val unit: String,
    @SerializedName("block")
    val block: String,
    @SerializedName("floor")
    val floor: String,
    @SerializedName("address_line_1")
    val addressLine_1: String,
    @SerializedName("address_line_2")
    val addressLine_2: String
)
