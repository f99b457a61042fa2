package com.alsabex.selfcare.model

import com.alsabex.selfcare.help.data.HelpResponse
import com.alsabex.selfcare.menu.HelpEnum

/**
 * A featured card with an icon, two to a row.
 */
class HelpFeaturedItems(val data: HelpResponse.Featured) : HelpSectionItems() {
    override val id: Int
        get() = HelpEnum.FEATURED_ITEM.ordinal
}
