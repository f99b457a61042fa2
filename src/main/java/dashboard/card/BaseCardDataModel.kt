/*
 * Adapts a BaseCardData to CardItem for the BASE card type, which is visible only when both
 * details and summary are non-null.
 */
package dashboard.card

import app.dashboard.card2.BaseCardData
import app.observers3.CardItem
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType

data class BaseCardDataModel(
        val data: BaseCardData
) : CardItem {

    override fun isVisible() = data.details != null && data.summary != null

    override val type get() = CardType.BASE
}
