/*
 * Request body for buying an add-on. Gson writes each field under its SerializedName key, and
 * action defaults to subscribe and payment to immediate unless the caller overrides them.
 */
package boost2

import com.alsabex.api.model.account.PaymentType
import com.alsabex.api.model.account.SubscribeAction
import com.google.gson.annotations.SerializedName

data class PurchaseBoostRequest(
    @SerializedName("id")
    val addonId: String? = null,
    @SerializedName("action")
    val action: SubscribeAction? = SubscribeAction.subscribe,
    @SerializedName("payment")
    val payment: PaymentType? = PaymentType.immediate,
    @SerializedName("fromDate")
    val startTimeForRoamBoost: String? = null
)
