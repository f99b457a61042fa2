/*
 * Request body that Gson serializes with the SKU to buy under the "sku" key.
 */
package app.shop.entertainer

import com.google.gson.annotations.SerializedName

data class BuyEntertainerRequest(
    @SerializedName("sku")
    val sku: String
)
