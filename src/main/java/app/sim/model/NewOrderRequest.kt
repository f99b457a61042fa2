package app.sim.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Wraps the order in an outer "order" object for the request body.
 */
data class NewOrderRequest(
    @b_2("order")
    val order: Order
)
