/*
 * Request body for checkout; the product_id property is sent under the key "product_code".
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class SphereCheckOutRequest(
    @SerializedName("product_code") private val product_id: String,
    @SerializedName("quantity") private val quantity: Int
)
