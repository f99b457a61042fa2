/*
 * Callback for a selected card that also reports the CardType it serves.
 */
package app.observers3

interface CardCallback {
    fun onCardSelected(card: CardItem)

    fun getCardType(): com.alsabex.selfcare.dashboard.telco.view.cards.CardType
}
