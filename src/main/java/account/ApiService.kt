package account

import com.alsabex.api.model.account.BillHistoryModel
import com.alsabex.api.model.account.PriceModel
import refunds.CodeFormatter

/**
 * A customer's bill history as the bills API returns it: the pending and past bills, with the
 * overpayment, instant and one-time charges, refunds, credit cap, current billing-cycle details
 * and waived amount. Every section but the bills may be absent (null).
 */
data class ApiService(
    val overpayment: PriceModel?,
    val instantCharges: ChargeGroup?,
    @JvmField val bills: List<BillHistoryModel>,
    val refunds: CodeFormatter?,
    val creditCap: CreditCapInfo?,
    val billsInfo: BillsInfo?,
    val oneTimeCharges: ChargeGroup?,
    val waivedAmount: PriceModel?
)
