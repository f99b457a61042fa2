package boost2

import com.alsabex.api.model.account.PaymentType
import com.alsabex.api.model.account.SubscribeAction
import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults to an immediate subscribe; fromDate is sent only for a roam boost start time.
 */
data class PurchaseBoostRequest(
    @b_2("id")
    val addonId: String? = null,
    @b_2("action")
    val action: SubscribeAction? = SubscribeAction.subscribe,
    @b_2("payment")
    val payment: PaymentType? = PaymentType.immediate,
    @b_2("fromDate")
    val startTimeForRoamBoost: String? = null
)
