/*
 * A model for the card that offers buying a roaming pack, with a titled button and a card
 * representation.
 */
package roaming

import com.alsabex.selfcare.ui.dashboard.base.data.BaseCardRepresentationView
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction

data class BuyRoamingPack(
    val title: String,
    val button: Button,
    val representation: BaseCardRepresentationView
) {
    /**
     * With no arguments, the button has an empty title and a CardAction of type NONE.
     */
    data class Button(
        val title: String = "",
        val action: CardAction = CardAction(CardAction.Type.NONE)
    )
}
