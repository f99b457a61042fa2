/*
 * A bills list row wrapping the timeline email data; its id is the EMAIL_ITEM ordinal, shared by
 * every email row.
 */
package app.bills2

import com.alsabex.selfcare.menu.BillsEnum
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse

data class BillsEmailItem(val email: BillsTimelineResponse.Email) : BillsItem {
    override val id: Int
        get() = BillsEnum.EMAIL_ITEM.ordinal
}
