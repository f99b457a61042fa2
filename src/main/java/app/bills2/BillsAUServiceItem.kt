/*
 * A bills list row wrapping one timeline AU services status; its id is the AU_SERVICE_ITEM
 * ordinal, so every such row has the same id.
 */
package app.bills2

import com.alsabex.selfcare.menu.BillsEnum
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse

data class BillsAUServiceItem(val auServices: BillsTimelineResponse.AuServicesStatus) : BillsItem {
    override val id: Int
        get() = BillsEnum.AU_SERVICE_ITEM.ordinal
}
