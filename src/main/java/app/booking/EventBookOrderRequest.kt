/*
 * Describes the JSON body of an event booking order, with Gson writing each field under the
 * snake_case key in its annotation. The top level carries the patron type, cart lines, delivery
 * method, cart total, a seat release request and a redirection URL, while user details, event id
 * and promo code may be null. Each cart line nests price-class quantities and subtotals, and every
 * amount is a Price.
 */
package app.booking

import com.google.gson.annotations.SerializedName

data class EventBookOrderRequest(
    @SerializedName("patron_info")
    val patronInfo: PatronInfo,
    @SerializedName("cart_item_list")
    val cartItemList: List<CartItem>,
    @SerializedName("delivery_method")
    val deliveryMethod: DeliveryMethod,
    @SerializedName("cart_item_total")
    val cartItemTotal: Price,
    @SerializedName("release_seat_request")
    val releaseSeatsRequest: ReleaseSeatsRequest,
    @SerializedName("redirection_url")
    val redirectionUrl: String,
    @SerializedName("user_details")
    val userDetails: UserDetails?,
    @SerializedName("event_id")
    val circlesEventId: String?,
    @SerializedName("promo_code")
    val promo_code: String?,
) {
    data class PatronInfo(
        @SerializedName("patron_type")
        val patronType: String,
    )

    data class DeliveryMethod(
        @SerializedName("code")
        val code: String,
        @SerializedName("charge")
        val charge: Price,
    )

    /**
     * One cart line; its identifiers may be null, but the price classes, product total and seat
     * inventory ids must always be supplied.
     */
    data class CartItem(
        @SerializedName("product_id")
        val productId: Long?,
        @SerializedName("mode")
        val mode: String?,
        @SerializedName("seat_section_id")
        val seatSectionId: Long?,
        @SerializedName("price_cat_id")
        val priceCatId: Long?,
        @SerializedName("price_class_list")
        val priceClassList: List<PriceClass>,
        @SerializedName("product_total")
        val productTotal: Price,
        @SerializedName("seat_inventory_ids")
        val seatInventoryIds: List<Long>,
    ) {
        data class PriceClass(
            @SerializedName("price_class_code")
            val priceClassCode: String,
            @SerializedName("quantity")
            val quantity: Int,
            @SerializedName("sub_total")
            val subTotal: Price,
        )
    }
}
