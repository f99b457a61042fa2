package app.sim.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * No property has a default, so each must be supplied when constructed.
 */
data class NewOrderResponse(
    @b_2("order_details")
    var orderDetails: OrderDetails,
    @b_2("order_ref")
    var orderRef: String,
    @b_2("service_instance_number")
    var serviceInstanceNumber: String,
    @b_2("status")
    var status: String
)
