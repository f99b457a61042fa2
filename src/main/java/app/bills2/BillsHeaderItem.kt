/*
 * A bills list row holding one header text; its id is the HEADER_ITEM ordinal.
 */
package app.bills2

import com.alsabex.selfcare.menu.BillsEnum

class BillsHeaderItem(val text: String) : BillsItem {
    override val id: Int
        get() = BillsEnum.HEADER_ITEM.ordinal
}
