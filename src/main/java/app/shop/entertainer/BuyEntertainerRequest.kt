package app.shop.entertainer

import serialization.SerializedName

/**
 * Body for buying an item, keyed only by its SKU.
 */
data class BuyEntertainerRequest(
    @SerializedName("sku")
    val sku: String
)
