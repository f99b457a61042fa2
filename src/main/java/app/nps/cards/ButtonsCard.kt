/*
 * Builds an NPS card as a centred, wrapping column with vertical padding. It holds a circular
 * action button above a centred line of dismiss text. Clicks on both are wired through event
 * handlers created on the component context, each carrying that context as its only parameter. The
 * two handlers are told apart only by their integer ids. The card type comes from the constructor
 * and does not depend on the model.
 */
package app.nps.cards

import android.text.SpannableString
import android.text.style.UnderlineSpan
import app.button.CirclesButtonComponent
import com.facebook.litho.widget.RenderInfo
import com.facebook.litho.widget.ComponentRenderInfo
import app.nps.section.NpsGroupSection
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.nps.view.component.CardType
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel
import com.facebook.litho.Column
import com.facebook.litho.ComponentContext
import com.facebook.litho.ClickEvent
import com.facebook.litho.widget.TextAlignment
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaWrap
import text.NotoTextComponent

class ButtonsCard(
    private val cardType: CardType,
    private val dismissButton: DismissButton,
    private val actionButton: ActionButton
) : NpsCard {

    override fun getCardType(): CardType = cardType

    override fun buildComponent(componentContext: ComponentContext, model: NpsViewModel): RenderInfo = ComponentRenderInfo.Builder().apply {
        component(Column.create(componentContext).apply {
            flexGrow(1f)
            wrap(YogaWrap.WRAP)
            alignItems(YogaAlign.CENTER)
            alignContent(YogaAlign.CENTER)
            // Top and bottom padding use the same dimension, so the content sits evenly inside the
            // card.
            paddingRes(YogaEdge.TOP, R.dimen.mp_double)
            paddingRes(YogaEdge.BOTTOM, R.dimen.mp_double)

            val indexOfSection =
                NpsGroupSection.INDEX
            // Action button, clicks are routed to the section's event handler
            child(
                CirclesButtonComponent.create(componentContext).apply {
                    title(actionButton.title)
                    // The action button's click goes to the handler with this id.
                    clickHandler(componentContext.newEventHandler(-1009980143, arrayOf<Any>(componentContext)))
                }.build()
            )

            val textComponentBuilder = NotoTextComponent.create(componentContext).apply {
                marginRes(YogaEdge.TOP, R.dimen.mp_standard)
                color(R.color.circlesPrimary)
                textAlignment(TextAlignment.CENTER)
                // The dismiss text gets its own handler id, separate from the action button's.
                clickHandler(componentContext.newEventHandler<ClickEvent>(-791001710, arrayOf<Any>(componentContext)))
            }

            val finalText: CharSequence = dismissButton.title.let {
                // When isBlank() is true for the title, it is used unchanged.
                if (it.isBlank()) return@let it
                // Wraps a non-blank title in a SpannableString carrying one UnderlineSpan from
                // index 0 to its full length.
                return@let SpannableString(it).apply {
                    setSpan(UnderlineSpan(), 0, length, 0)
                }
            }

            textComponentBuilder.text(finalText.toString())
            child(textComponentBuilder.build())
        })
    }.build()

    /**
     * Holds only the text shown; data-class equality compares that title.
     */
    data class DismissButton(val title: String)
    data class ActionButton(val title: String)
}
