package billitems

import app.bills2.BillsItem
import com.alsabex.selfcare.menu.BillsEnum

/**
 * Pending bill row: title, subtitle and status, and the texts of its three optional buttons (a
 * null text hides that button).
 */
class BillsPendingItem(
    val title: String?,
    val subtitle: String?,
    val status: String?,
    val primaryText: String?,
    val subscribeText: String?,
    val secondaryText: String?
) : BillsItem {
    override val id: Int
        get() = BillsEnum.PENDING_BILL_ITEM.ordinal
}
