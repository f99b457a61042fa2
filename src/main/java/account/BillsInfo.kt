package account

import com.alsabex.api.model.account.ExtraAddonModel
import com.alsabex.api.model.account.PriceModel
import java.util.Date

/**
 * Details of the current billing cycle ("bills_info"): its dates, the basic bill, when the line
 * was activated, how long bills take to process, whether this is the first bill, texts to show
 * and the extra calls, data and SMS used in the cycle.
 */
data class BillsInfo(
    val billingCycle: BillingCycle,
    val basicBill: BasicBill,
    val activatedDate: Date?,
    val billProcessingDuration: Int,
    val currentDate: Date?,
    val firstBill: Boolean,
    val billsInfoDescription: String?,
    val disclaimerText: String?,
    val currentExtra: CurrentExtra?
) {
    data class BillingCycle(val startDate: Date?, val endDate: Date?, val billDate: Date?)

    data class BasicBill(val price: PriceModel?)

    data class CurrentExtra(val calls: ExtraAddonModel?, val data: ExtraAddonModel?, val sms: ExtraAddonModel?)
}
