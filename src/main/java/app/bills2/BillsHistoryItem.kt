/*
 * A bills list row that carries a whole list of timeline bills as a single row; its id is the
 * HISTORY_LIST_ITEM ordinal.
 */
package app.bills2

import com.alsabex.selfcare.menu.BillsEnum
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse

data class BillsHistoryItem(val history: List<BillsTimelineResponse.Bill>) : BillsItem {
    override val id: Int
        get() = BillsEnum.HISTORY_LIST_ITEM.ordinal
}
