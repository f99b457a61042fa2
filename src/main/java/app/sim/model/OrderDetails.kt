package app.sim.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * The three text fields have no defaults and cannot be null.
 */
data class OrderDetails(
    @b_2("delivery_details")
    var deliveryDetails: String,
    @b_2("header")
    var header: String,
    @b_2("description")
    var description: String

)
