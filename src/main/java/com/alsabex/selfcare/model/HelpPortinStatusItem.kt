/*
 * Wraps the response's port-in status block as one help row whose view type is always
 * PORTIN_STATUS_ITEM's ordinal.
 */
package com.alsabex.selfcare.model

import com.alsabex.selfcare.help.data.HelpResponse
import com.alsabex.selfcare.menu.HelpEnum

/**
 * The number port-in status card.
 */
class HelpPortinStatusItem(val data: HelpResponse.PortInStatus) : HelpSectionItems() {
    override val id: Int
        get() = HelpEnum.PORTIN_STATUS_ITEM.ordinal
}
