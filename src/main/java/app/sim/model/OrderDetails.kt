/*
 * Gson model of three order text fields: delivery details, header and description.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

data class OrderDetails(
    @SerializedName("delivery_details")
    var deliveryDetails: String,
    @SerializedName("header")
    var header: String,
    @SerializedName("description")
    var description: String

)
