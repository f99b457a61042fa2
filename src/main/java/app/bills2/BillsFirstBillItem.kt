/*
 * A bills list row wrapping the timeline's first-bill info; its id is the FIRST_BILL_ITEM ordinal,
 * shared by every such row.
 */
package app.bills2

import com.alsabex.selfcare.menu.BillsEnum
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse

class BillsFirstBillItem(val firstBill: BillsTimelineResponse.FirstBillInfo) : BillsItem {
    override val id: Int
        get() = BillsEnum.FIRST_BILL_ITEM.ordinal
}
