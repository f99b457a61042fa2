/*
 * Dashboard card for bills that pairs the shared action card data with optional bill content. Its
 * type is always BILLS, and it is visible exactly when its header is.
 */
package dashboard.bills

import app.observers3.CardItem
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.BillDashboard
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType
import dashboard.ActionCardData

data class BillsCardData(
        val data: ActionCardData,
        val content : BillDashboard.Content?
) : CardItem {

       override fun isVisible(): Boolean {
            return data.header.isVisible
        }
         override  val type : CardType get() {
            return CardType.BILLS
        }
}
