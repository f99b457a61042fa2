package app.nps.cards

import android.text.SpannableString
import android.text.style.UnderlineSpan
import app.button.CirclesButtonComponent
import app.card.CardContent
import app.card.ComponentCard
import app.nps.section.NpsGroupSection
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.nps.view.component.CardType
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel
import com.facebook.litho.ComponentLifecycle
import com.facebook.litho.a_2
import com.facebook.litho.c_2
import com.facebook.litho.d_2
import com.facebook.litho.e_2
import com.facebook.litho.widget.TextAlignment
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaWrap
import t00.j_2
import text.NotoTextComponent

/**
 * Card with a primary action button and a secondary text link for dismissal.
 */
class ButtonsCard(
    private val cardType: CardType,
    private val dismissButton: DismissButton,
    private val actionButton: ActionButton
) : NpsCard {

    override fun getCardType(): CardType = cardType

    override fun buildComponent(componentContext: e_2, model: NpsViewModel): CardContent = ComponentCard.Builder().apply {
        child(a_2.o1(componentContext).apply {
            (d_2.w0(j) as c_2).U(1f)
            // Wraps the children and centers them on both axes.
            k.C = YogaWrap.WRAP
            k.A = YogaAlign.CENTER
            k.z = YogaAlign.CENTER
            A(YogaEdge.TOP, R.dimen.mp_double)
            A(YogaEdge.BOTTOM, R.dimen.mp_double)

            val indexOfSection =
                NpsGroupSection.INDEX
            // Action button, clicks are routed to the section's event handler
            I(
                CirclesButtonComponent.create(componentContext).apply {
                    title(actionButton.title)
                    // The click goes to NpsGroupSection as an event, with componentContext as its
                    // one argument.
                    m(ComponentLifecycle.F(NpsGroupSection::class.java, componentContext, -1009980143, arrayOf<Any>(componentContext)))
                }.e()
            )

            val textComponentBuilder = NotoTextComponent.create(componentContext).apply {
                v(YogaEdge.TOP, R.dimen.mp_standard)
                color(R.color.circlesPrimary)
                textAlignment(TextAlignment.CENTER)
                // Clicks on the dismiss text also go to NpsGroupSection, as a separate event.
                m(ComponentLifecycle.F(NpsGroupSection::class.java, componentContext, -791001710, arrayOf<Any>(componentContext)))
            }

            val finalText: CharSequence = dismissButton.title.let {
                // When j_2.E is true for the title, it is used unchanged.
                if (j_2.E(it)) return@let it
                return@let SpannableString(it).apply {
                    // Underlines the full title, from 0 to its length.
                    setSpan(UnderlineSpan(), 0, length, 0)
                }
            }

            textComponentBuilder.text(finalText.toString())
            I(textComponentBuilder.e())
        })
    }.build()

    /**
     * Holds only the label. Clicks are handled by the section.
     */
    data class DismissButton(val title: String)
    data class ActionButton(val title: String)
}
