package com.alsabex.selfcare.model

import com.alsabex.selfcare.help.data.HelpResponse
import com.alsabex.selfcare.menu.HelpEnum

/**
 * The top FAQs, shown as a nested list.
 */
class HelpDynamicFaqsItem(val data: HelpResponse.TopFaqs) : HelpSectionItems() {
    override val id: Int
        get() = HelpEnum.DYNAMIC_FAQS_ITEM.ordinal
}
