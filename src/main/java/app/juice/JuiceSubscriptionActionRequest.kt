package app.juice

import com.google.gson.annotations.SerializedName as b_2

/**
 * userId is serialized as "customerId" and sin as "accountId".
 */
data class JuiceSubscriptionActionRequest(
    @b_2("customerId")
    val userId: String,
    @b_2("accountId")
    val sin: String,
    @b_2("subscriptions")
    val subscriptions: List<JuiceSubscription>
)
