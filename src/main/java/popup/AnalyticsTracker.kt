/*
 * Each kept bill is mapped to a BillHistoryItem whose prices go through toPrice, and a bill with
 * no price of its own uses its pay-now amount as the total.
 */
package popup

import account.ApiService
import app.bill.model.BillHistoryItem
import app.bill.model.Price
import com.alsabex.api.model.account.PriceModel

/**
 * Builds the pay-outstanding popup's rows from a bill history: one row for each bill that still has
 * an amount to pay now.
 */
class AnalyticsTracker {

    fun buildPopupData(history: ApiService): ArrayList<BillHistoryItem> {
        val list = ArrayList<BillHistoryItem>()
        for (bill in history.bills) {
            val payNow = bill.payNow ?: continue
            if (payNow.value <= 0.0) continue
            val total = bill.price ?: payNow
            val paid = bill.paid
            // unpaidAmount is the total minus the paid amount, and a missing paid amount counts as
            // zero in the total's prefix and postfix: total 50 and paid 20 give 30, while paid
            // null gives 50 and a paidPrice of 0.
            list.add(
                BillHistoryItem(
                    id = bill.id,
                    paidPrice = toPrice(paid ?: PriceModel(total.prefix, 0.0, total.postfix)),
                    totalPrice = toPrice(total),
                    payNowPrice = payNow.value,
                    unpaidAmount = total.value - (paid?.value ?: 0.0),
                    label = bill.label ?: "",
                    uuid = bill.id
                )
            )
        }
        return list
    }

    private fun toPrice(price: PriceModel) = Price(price.prefix ?: "", price.value, price.postfix ?: "", price.discount)
}
