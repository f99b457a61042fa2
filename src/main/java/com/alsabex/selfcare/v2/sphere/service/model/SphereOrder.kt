package com.alsabex.selfcare.v2.sphere.service.model

import app.model2.PostalAddress
import app.model2.DeliverySlot
import com.google.gson.annotations.SerializedName

/**
 * A card order sent to the shop: delivery slot, the user, the customer details of a new order and
 * the redelivery reason; the shop answers with the order's [status].
 */
data class SphereOrder(
    @SerializedName("delivery_slot") val deliverySlot: DeliverySlot?,
    @SerializedName("user") val user: User?,
    @SerializedName("customer") val customer: Customer?,
    @SerializedName("reason_id") val reasonId: String?,
    @SerializedName("status") val status: Status? = null
) {

    data class Customer(
        @SerializedName("email") val email: String?,
        @SerializedName("customer_id") val customerId: String?,
        @SerializedName("same_address") val sameAddress: Boolean,
        @SerializedName("gender") val gender: User.Gender?,
        @SerializedName("billing_address") val billingAddress: PostalAddress?
    )

    enum class Status(val key: String) {
        SUCCESS("success"),
        PENDING("pending"),
        FAILED("failed"),
        UNKNOWN("unknown")
    }
}
