package com.alsabex.selfcare.model

import com.alsabex.selfcare.help.data.HelpResponse
import com.alsabex.selfcare.menu.HelpEnum

/**
 * A help entry such as FAQ, live chat or voicemail; its type picks what a tap opens.
 */
class HelpSettingsItem(val data: HelpResponse.OtherItem) : HelpSectionItems() {
    override val id: Int
        get() = HelpEnum.SETTINGS_ITEM.ordinal
}
