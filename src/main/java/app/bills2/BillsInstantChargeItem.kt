/*
 * A bills list row wrapping the timeline's instant charges; its id is the INSTANT_CHARGE_ITEM
 * ordinal, shared by every such row.
 */
package app.bills2

import com.alsabex.selfcare.menu.BillsEnum
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse

class BillsInstantChargeItem(val instantCharge: BillsTimelineResponse.InstantCharges) : BillsItem {
    override val id: Int
        get() = BillsEnum.INSTANT_CHARGE_ITEM.ordinal
}
