/*
 * A bills list row wrapping the timeline's usage logs; its id is the USAGE_LOGS_ITEM ordinal,
 * shared by every such row.
 */
package app.bills2

import com.alsabex.selfcare.menu.BillsEnum
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse

class BillsUsageLogsItem(val usageLogs: BillsTimelineResponse.UsageLogs) : BillsItem {
    override val id: Int
        get() = BillsEnum.USAGE_LOGS_ITEM.ordinal
}
