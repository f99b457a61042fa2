/*
 * Request body that nests a single MMSOrder under the JSON key order.
 */
package app.plan.summary

import com.google.gson.annotations.SerializedName

data class MMSNewOrderRequest (

  @SerializedName("order") val order : MMSOrder

)
