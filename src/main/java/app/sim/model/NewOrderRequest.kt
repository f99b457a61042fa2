/*
 * Wraps a single Order under the JSON key "order" for Gson.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

data class NewOrderRequest(
    @SerializedName("order")
    val order: Order
)
