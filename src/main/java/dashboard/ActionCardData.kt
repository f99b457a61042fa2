/*
 * Pairs a card's header text field with the action the card carries.
 */
package dashboard

import com.alsabex.selfcare.ui.dashboard.base.data.BaseCardTextField
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction

data class ActionCardData(
        val header: BaseCardTextField,
        val action: CardAction
)
