/*
 * Holds a promo subscription's amounts and prefix and postfix text; keys absent from the JSON keep
 * their zero or empty defaults.
 */
package promocode

import com.google.gson.annotations.SerializedName

data class Subscription(
        @SerializedName("prefix")
        val prefix: String? = "",
        @SerializedName("postfix")
        val postfix: String? = "",
        @SerializedName("value")
        val value: Int? = 0,
        @SerializedName("discount")
        val discount: Int? = 0,
        @SerializedName("net_amount")
        val net_amount: Int? = 0
)
