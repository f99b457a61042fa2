/*
 * Gson body listing the seat ids to release for one product.
 */
package app.booking

import com.google.gson.annotations.SerializedName

data class ReleaseSeatsRequest(
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("released_seat_list")
    val releaseSeatList: List<Long>
)
