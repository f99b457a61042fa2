/*
 * A bills list row carrying the current bill's footer data; its id is the CURRENT_FOOTER_ITEM
 * ordinal, shared by every footer row.
 */
package app.bills2

import app.model2.Currency
import com.alsabex.selfcare.menu.BillsEnum

class BillsFooterItem(val footer: FooterDataHolder) : BillsItem {
    override val id: Int
        get() = BillsEnum.CURRENT_FOOTER_ITEM.ordinal

    /**
     * These are the footer values; only the two button texts and the CVS text may be null.
     */
    data class FooterDataHolder(
        val htmlText: String,
        val creditCardButtontext: String?,
        val addCreditCardButtontext: String?,
        val billDate: String,
        val billId: String,
        val cardId: String,
        val popupTitle: String,
        val amount: Currency,
        val footerText:String,
        val cvsText:String?)
}
