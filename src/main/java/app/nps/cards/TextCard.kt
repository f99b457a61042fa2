/*
 * Renders one bold text component at size 10, aligned to the normal layout edge, with no wrapping
 * column. The card type comes from the constructor.
 */
package app.nps.cards

import android.text.Layout
import com.facebook.litho.widget.RenderInfo
import com.facebook.litho.widget.ComponentRenderInfo
import com.alsabex.selfcare.v2.nps.view.component.CardType
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel
import com.facebook.litho.ComponentContext
import text.NotoBoldTextComponent

class TextCard(
    private val cardType: CardType,
    private val text: String
) : NpsCard {
    /**
     * The model is ignored, so the card depends only on its text.
     */
    override fun buildComponent(componentContext: ComponentContext, model: NpsViewModel): RenderInfo = ComponentRenderInfo.Builder().apply {
        component(
            NotoBoldTextComponent.create(componentContext).textSize(10f).text(text).textAlignment(
                Layout.Alignment.ALIGN_NORMAL
            ).build())
    }.build()

    override fun getCardType(): CardType {
        return cardType
    }
}
