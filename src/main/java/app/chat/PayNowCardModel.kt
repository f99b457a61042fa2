package app.chat

import app.observers3.CardItem
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType

/**
 * Texts of the pending-payment card; a button whose text is empty is hidden by the card.
 */
data class PayNowCardModel(
    val title: String,
    val details: String,
    val neutralText: String,
    val updateText: String,
    val positiveText: String,
    /** The Zendesk help article the card's action opens. */
    val deepLinkZendeskArticle: Long = 0L,
    /** The pending bill's note (its message). */
    val note: String = ""
) : CardItem {
    override val type: CardType
        get() = CardType.PAY_NOW_PENDING

    /**
     * Shown only when there is a title to show.
     */
    override fun isVisible(): Boolean = title.isNotEmpty()
}
