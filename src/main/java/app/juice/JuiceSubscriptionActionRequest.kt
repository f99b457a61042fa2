/*
 * Request body where userId is serialized as "customerId" and sin as "accountId".
 */
package app.juice

import com.google.gson.annotations.SerializedName

data class JuiceSubscriptionActionRequest(
    @SerializedName("customerId")
    val userId: String,
    @SerializedName("accountId")
    val sin: String,
    @SerializedName("subscriptions")
    val subscriptions: List<JuiceSubscription>
)
