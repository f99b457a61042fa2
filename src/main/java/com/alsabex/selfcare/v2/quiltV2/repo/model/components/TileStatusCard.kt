/*
 * Models an order status card parsed by Gson from snake_case keys: the order id, its state, status
 * text, purchase date and the products bought.
 */
package com.alsabex.selfcare.v2.quiltV2.repo.model.components

import com.google.gson.annotations.SerializedName
import app.tile.CardBase

class TileStatusCard  : CardBase() {

    @SerializedName("data")
    var data: Data? = null

    data class Data(
        @SerializedName("order_id")
        val orderId: String,
        @SerializedName("order_status")
        val orderStatusState: Status,
        @SerializedName("status")
        val orderStatusText: String,
        @SerializedName("purchase_date")
        val purchaseDate: String,
        @SerializedName("products")
        val products: List<Product>
    )

    data class Product(
        @SerializedName("product_name")
        val productName: String,
        @SerializedName("price")
        val price: String
    )


    enum class Status {
        @SerializedName("created")
        Created,

        @SerializedName("pending")
        Pending,

        @SerializedName("success")
        Success
    }
}
