/*
 * Shows a single line of error text in red at size 10, with a small top margin, inside a column.
 * The card always reports CardType.ERROR.
 */
package app.nps.cards

import com.facebook.litho.widget.RenderInfo
import com.facebook.litho.widget.ComponentRenderInfo
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.nps.view.component.CardType
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel
import com.facebook.litho.Column
import com.facebook.litho.ComponentContext
import com.facebook.yoga.YogaEdge
import text.NotoTextComponent

class ErrorCard(private val text: String) : NpsCard {
    /**
     * The model is not read, so the output depends only on the constructor text.
     */
    override fun buildComponent(componentContext: ComponentContext, model: NpsViewModel): RenderInfo = ComponentRenderInfo.Builder().apply {
        component(Column.create(componentContext).apply {
            child(NotoTextComponent.create(componentContext).apply {
                text(text)
                marginRes(YogaEdge.TOP, R.dimen.mp_quarter)
                textSize(10f)
                color(R.color.red)
            }.build())
        })
    }.build()

    override fun getCardType(): CardType {
        return CardType.ERROR
    }
}
