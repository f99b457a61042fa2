package com.alsabex.selfcare.model

import com.alsabex.selfcare.menu.HelpEnum

/**
 * A support card carrying one line of text.
 */
class HelpSupportHeader(val text: String?) : HelpSectionItems() {
    override val id: Int
        get() = HelpEnum.SUPPORT_ITEM.ordinal
}
