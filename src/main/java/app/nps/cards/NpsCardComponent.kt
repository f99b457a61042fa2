/*
 * Builds the Litho render info for an NPS card: one column holding a circles question followed by
 * a text area, both made fresh on each buildComponent call. Title and subtitle go to the question,
 * while the text area gets the card's id, parentId, the shared length filter and the caller's view
 * model. Each child's required props are tracked in a BitSet and checked before the child joins
 * the column.
 */
package app.nps.cards

import android.text.InputFilter
import com.facebook.litho.widget.ComponentRenderInfo
import com.facebook.litho.widget.RenderInfo
import com.alsabex.selfcare.v2.nps.view.component.CardType
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel
import app.question.CirclesQuestionComponent
import components.TextAreaComponent
import java.util.BitSet

class NpsCardComponent(
    val type: CardType,
    val title: String?,
    val subtitle: String?,
    val parentId: String?,
    val id: String?,
    lengthLimit: Int,
    maxSize: Int,
    val collapsible: Boolean,
    val label: String?,
) : NpsCard {

    /**
     * Created once per card, so every text area this card builds shares one filter that caps input
     * at lengthLimit characters.
     */
    val lengthFilter: InputFilter = InputFilter.LengthFilter(lengthLimit)

    override fun buildComponent(
        context: com.facebook.litho.ComponentContext,
        npsStateModel: NpsViewModel
    ): RenderInfo {
        val cardBuilder = ComponentRenderInfo.Builder()
        val column = com.facebook.litho.Column.create(context)

        // Each bit marks a required prop that has been set
        val questionProps = arrayOf("id", "subtitle", "title")
        // Bit i stands for questionProps[i], so checkArgs below fails if any of the 3 bits is
        // unset.
        val questionSet = BitSet(3)
        val question = CirclesQuestionComponent()
        questionSet.clear()
        question.title = title
        questionSet.set(2)
        question.subtitle = subtitle
        questionSet.set(1)
        // The question is keyed by parentId, the same value the text area gets as its parentId.
        question.id = parentId
        questionSet.set(0)
        com.facebook.litho.ComponentLifecycle.checkArgs(3, questionSet, questionProps)
        column.child(question)

        val textAreaProps = arrayOf("id", "lenFilter", "parentId", "viewModel")
        val textAreaSet = BitSet(4)
        val textArea = TextAreaComponent()
        textAreaSet.clear()
        textArea.id = id
        textAreaSet.set(0)
        textArea.lenFilter = lengthFilter
        textAreaSet.set(1)
        textArea.parentId = parentId
        textAreaSet.set(2)
        textArea.viewModel = npsStateModel
        textAreaSet.set(3)
        com.facebook.litho.ComponentLifecycle.checkArgs(4, textAreaSet, textAreaProps)
        column.child(textArea)

        cardBuilder.component(column)
        return cardBuilder.build()
    }

    override fun getCardType(): CardType = type

}
