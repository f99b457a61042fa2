package com.alsabex.selfcare.v2.sphere.service.model

import app.model2.Currency
import app.model2.Forex
import app.model2.SpherePreference
import app.model2.ShopProduct
import com.google.gson.annotations.SerializedName
import paging.PagedResponse

/**
 * The sphere home of a user: account status, cards, balance and latest transactions.
 */
data class Dashboard(
    @SerializedName("status") var status: Status?,
    @SerializedName("status_message") val statusMessage: String?,
    @SerializedName("cards") val cards: List<Card>?,
    @SerializedName("transactions") val transactions: PagedResponse<Transaction>?,
    @SerializedName("products") var products: Map<String, ShopProduct>?,
    @SerializedName("metadata") var metadata: Metadata?,
    @SerializedName("preference") val preference: SpherePreference?,
    @SerializedName("can_topup") val canTopUp: Boolean?,
    @SerializedName("balance") val currency: Currency?,
    @SerializedName("forex") val forex: Forex?
) {

    /** When the balance was last updated. */
    @SerializedName("date_updated") lateinit var dateUpdated: java.time.ZonedDateTime

    /** The product the account was ordered with, copied from the response envelope. */
    var productId: String? = null

    /** The account is usable once its fulfilment has completed. */
    fun isActive(): Boolean = status == Status.FULFILLMENT_COMPLETED

    /** There is something to show: the account exists and is not being created or deleted. */
    fun isReady(): Boolean = status != null && status != Status.UNAVAILABLE &&
        status != Status.CREATING && status != Status.DELETED

    data class Metadata(
        @SerializedName("order_id") val orderId: String?
    )

    enum class Status(val key: String) {
        UNAVAILABLE("unavailable"),
        CREATING("creating"),
        FULFILLMENT_PENDING("fulfillment_pending"),
        FULFILLMENT_STARTED("fulfillment_started"),
        FULFILLMENT_COMPLETED("fulfillment_completed"),
        FULFILLMENT_FAILED("fulfillment_failed"),
        DELETED("deleted")
    }
}
