/*
 * Wraps styled text as a BillsItem whose id is the ordinal of BillsEnum.SUSPENSION_ITEM.
 */
package app.bills

import android.text.SpannableString
import app.bills2.BillsItem
import com.alsabex.selfcare.menu.BillsEnum

class SuspensionBillItem(val text: SpannableString) : BillsItem {
    override val id: Int
        get() = BillsEnum.SUSPENSION_ITEM.ordinal
}
