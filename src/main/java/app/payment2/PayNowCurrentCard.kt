/*
 * Card item whose visibility depends only on a non-empty title, and whose type is always
 * PAY_NOW_CURRENT whatever its text or action hold.
 */
package app.payment2

import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType
import app.observers3.CardItem

class PayNowCurrentCard(
    val title: String,
    val subtitle: String,
    val description: String,
    val buttonText: String,
    val action: Action?,
    /** The pay button's label; empty when the bill gives none. */
    val buttonTitle: String = ""
) : CardItem {
    override fun isVisible() = title.isNotEmpty()

    override val type: CardType
        get() = CardType.PAY_NOW_CURRENT

}
