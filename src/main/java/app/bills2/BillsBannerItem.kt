/*
 * A bills list row wrapping one timeline banner; its id is the BANNER_ITEM ordinal, shared by
 * every banner row.
 */
package app.bills2

import com.alsabex.selfcare.menu.BillsEnum
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse

data class BillsBannerItem(val bannerItem: BillsTimelineResponse.Banner) : BillsItem {
    override val id: Int
        get() = BillsEnum.BANNER_ITEM.ordinal
}
