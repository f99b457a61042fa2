/*
 * A bills list row wrapping one timeline payment method; its id is the PAYMENT_ITEM ordinal,
 * shared by every payment row.
 */
package app.bills2

import com.alsabex.selfcare.menu.BillsEnum
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse

data class BillsPaymentItem(val paymentType: BillsTimelineResponse.PaymentMethod) : BillsItem {
    override val id: Int
        get() = BillsEnum.PAYMENT_ITEM.ordinal
}
