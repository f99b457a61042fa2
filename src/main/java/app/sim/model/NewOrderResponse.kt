/*
 * Gson model of an order reply: an order reference, service instance number, status text and
 * nested OrderDetails.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

data class NewOrderResponse(
    @SerializedName("order_details")
    var orderDetails: OrderDetails,
    @SerializedName("order_ref")
    var orderRef: String,
    @SerializedName("service_instance_number")
    var serviceInstanceNumber: String,
    @SerializedName("status")
    var status: String
)
