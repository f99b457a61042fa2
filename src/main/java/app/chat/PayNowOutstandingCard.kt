package app.chat

import app.observers3.CardItem
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType

// The first constructor argument is accepted but not used.
class PayNowOutstandingCard(
    reserved: String,
    val billId: String,
    val amountText: String,
    val currency: String?
) : CardItem {
    override val type: CardType
        get() = CardType.PAY_NOW_OUTSTANDING
    /**
     * Shown only when both billId and amountText are non-empty.
     */
    override fun isVisible(): Boolean =
        billId.isNotEmpty() && amountText.isNotEmpty()
}
