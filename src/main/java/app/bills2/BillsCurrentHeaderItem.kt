/*
 * A bills list row holding a header text and its Currency amount; its id is the
 * CURRENT_HEADER_ITEM ordinal.
 */
package app.bills2

import app.model2.Currency
import com.alsabex.selfcare.menu.BillsEnum

class BillsCurrentHeaderItem(val header: String, val amount: Currency) : BillsItem {
    override val id: Int
        get() = BillsEnum.CURRENT_HEADER_ITEM.ordinal
}
