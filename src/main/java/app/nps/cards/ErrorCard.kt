package app.nps.cards

import app.card.CardContent
import app.card.ComponentCard
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.nps.view.component.CardType
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel
import com.facebook.litho.a_2
import com.facebook.litho.e_2
import com.facebook.yoga.YogaEdge
import text.NotoTextComponent

/**
 * Card that shows an error message in small red text.
 */
class ErrorCard(private val text: String) : NpsCard {
    override fun buildComponent(componentContext: e_2, model: NpsViewModel): CardContent = ComponentCard.Builder().apply {
        child(a_2.o1(componentContext).apply {
            I(NotoTextComponent.create(componentContext).apply {
                text(text)
                // Adds a small top margin to separate the text from the content above.
                A(YogaEdge.TOP, R.dimen.mp_quarter)
                textSize(10f)
                color(R.color.red)
            }.e())
        })
    }.build()

    override fun getCardType(): CardType {
        // This card's type is always ERROR, whatever the text.
        return CardType.ERROR
    }
}
