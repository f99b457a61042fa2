package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Holds only the cart id returned by checkout, which may be null.
 */
data class SphereCheckOut(
    @SerializedName("cart_id")
    private val cartId: String?
) {
    /** The cart id, sent as "cart_id". */
    val id: String?
        get() = cartId
}
