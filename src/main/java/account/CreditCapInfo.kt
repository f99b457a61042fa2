package account

import com.alsabex.api.model.account.PriceModel

/** The account's credit cap: whether a payment is required, and the outstanding, due and paid amounts. */
data class CreditCapInfo(
    val paymentRequired: Boolean,
    val outstandingAmount: PriceModel?,
    val paymentAmount: PriceModel?,
    val paidAmount: PriceModel?
)
