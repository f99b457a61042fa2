/*
 * Gson model of a price: currency, prefix and an integer value that defaults to zero.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("currency")
    var currency: String? = "",
    @SerializedName("prefix")
    var prefix: String? = "",
    @SerializedName("value")
    var value: Int = 0
)
