package app.sim.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * An absent value defaults to 0; the currency and prefix strings may be null.
 */
data class Price(
    @b_2("currency")
    var currency: String? = "",
    @b_2("prefix")
    var prefix: String? = "",
    @b_2("value")
    var value: Int = 0
)
