/*
 * A help screen row built from the contact-us block; its view type is always CONTACT_US_ITEM's
 * ordinal.
 */
package com.alsabex.selfcare.model

import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.menu.HelpEnum

/**
 * The contact-us card below the FAQs.
 */
class HelpContactUsItem(val title: String, val subtitle: String, val action: Action?) : HelpSectionItems() {
    override val id: Int
        get() = HelpEnum.CONTACT_US_ITEM.ordinal
}
