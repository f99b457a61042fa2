/*
 * A card model that exposes its CardType and whether it is currently visible.
 */
package app.observers3

import com.alsabex.selfcare.dashboard.telco.view.cards.CardType

interface CardItem {
    val type: CardType
    fun isVisible(): Boolean
}
