/*
 * Gson model of a purchase reply; title, message and order reference have getters, while the order
 * id is parsed but has no accessor.
 */
package app.purchase

import com.google.gson.annotations.SerializedName

data class BuyEntertainerResponse(
    @SerializedName("order_ref")
    private val orderRef: String? = null,
    @SerializedName("order_id")
    private val orderId: String? = null,
    @SerializedName("title")
    private val title: String? = null,
    @SerializedName("message")
    private val message: String? = null
) {
    fun getMessage(): String? {
        return message
    }

    fun getOrderRef(): String? {
        return orderRef
    }

    fun getTitle(): String? {
        return title
    }
}
