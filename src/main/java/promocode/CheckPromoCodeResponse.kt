/*
 * Holds the parsed reply to a promo code check: title and message text plus an optional
 * Subscription breakdown and optional Failure.
 */
package promocode

import com.google.gson.annotations.SerializedName

data class CheckPromoCodeResponse(
        @SerializedName("title")
        val title: String? = "",
        @SerializedName("subscription")
        val subscription: Subscription? = null,
        @SerializedName("failure")
        val failure: Failure? = null,
        @SerializedName("message")
        val message: String? = ""
)
