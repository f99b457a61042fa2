package com.alsabex.selfcare.v2.sphere.service.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A top-up of the sphere balance: sent with the amount and currency, answered with its id and
 * status, which is polled until it leaves PENDING.
 */
data class Topup(
    @SerializedName("id") val topupId: String? = null,
    @SerializedName("amount") val amount: BigDecimal? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("status") val status: Status? = null
) {
    enum class Status(val key: String) {
        PENDING("pending"),
        COMPLETED("completed"),
        FAILED("failed"),
        UNKNOWN("unknown")
    }
}
