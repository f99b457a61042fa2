package app.juice

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only productId is required; the other fields have defaults.
 */
data class JuiceSubscription(
    @b_2("success")
    val success: Boolean = false,
    @b_2("productId")
    val productId: String,
    @b_2("subscriptionId")
    val subscriptionId: String? = null,
    @b_2("detail")
    val detail: SubscriptionDetail? = null
)
