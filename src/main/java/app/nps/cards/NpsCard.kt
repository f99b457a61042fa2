/*
 * Contract for NPS cards: each builds Litho render info from a context and view model, and reports
 * its card type.
 */
package app.nps.cards

import com.facebook.litho.widget.RenderInfo
import com.alsabex.selfcare.v2.nps.view.component.CardType
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel
import com.facebook.litho.ComponentContext

interface NpsCard {
    fun buildComponent(componentContext: ComponentContext, model: NpsViewModel): RenderInfo
    fun getCardType(): CardType
}
