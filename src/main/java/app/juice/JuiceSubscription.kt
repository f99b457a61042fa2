/*
 * Gson-mapped subscription entry; everything except productId has a default value.
 */
package app.juice

import com.google.gson.annotations.SerializedName

data class JuiceSubscription(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("productId")
    val productId: String,
    @SerializedName("subscriptionId")
    val subscriptionId: String? = null,
    @SerializedName("detail")
    val detail: SubscriptionDetail? = null
)
