package com.alsabex.selfcare.model

import com.alsabex.selfcare.menu.HelpEnum

/**
 * A section heading; the FAQ footer heading is shown as a title row.
 */
class HelpHeaderItem(val title: String?, val isFaq: Boolean) : HelpSectionItems() {
    override val id: Int
        get() = if (isFaq) HelpEnum.TITLE_ITEM.ordinal else HelpEnum.HEADER_ITEM.ordinal
}
