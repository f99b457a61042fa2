/*
 * A bills list row wrapping the timeline's upcoming bill; its id is the UP_COMING_BILL_ITEM
 * ordinal, shared by every such row.
 */
package app.bills2

import com.alsabex.selfcare.menu.BillsEnum
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse

class BillsUpComingBillItem(val upComingBill: BillsTimelineResponse.UpcomingBill) : BillsItem {
    override val id: Int
        get() = BillsEnum.UP_COMING_BILL_ITEM.ordinal
}
