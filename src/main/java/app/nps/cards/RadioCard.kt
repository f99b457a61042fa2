/*
 * Renders a survey question as a column. A question header with title, subtitle and id sits above
 * a radio group. The group is seeded with the radio items, bound to the view model and tagged with
 * this card's id as its parent. id, hasOtherOption and selectedId are public JVM fields, and
 * selectedId can be reassigned. buildComponent itself reads neither hasOtherOption nor selectedId.
 */
package app.nps.cards

import android.text.InputFilter
import com.facebook.litho.widget.RenderInfo
import com.facebook.litho.widget.ComponentRenderInfo
import app.nps.components.CirclesRadioGroupComponent
import app.question.CirclesQuestionComponent
import com.alsabex.selfcare.v2.nps.view.component.CardType
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel
import com.facebook.litho.Column
import com.facebook.litho.ComponentContext

class RadioCard(
    private val cardType: CardType,
    private val title: String,
    private val subtitle: String,
    @JvmField val id: String,
    @JvmField val hasOtherOption: Boolean,
    private val radioItems: ArrayList<RadioItem>,
    @JvmField var selectedId: String?
) : NpsCard {

    override fun getCardType(): CardType = cardType

    override fun buildComponent(componentContext: ComponentContext, model: NpsViewModel): RenderInfo = ComponentRenderInfo.Builder().apply {
        component(Column.create(componentContext).apply {
            child(CirclesQuestionComponent.create(componentContext).apply {
                title(title)
                subtitle(subtitle)
                id(id)
            }.build())

            child(
                CirclesRadioGroupComponent.create(componentContext)
                    .initChecked(radioItems)
                    .viewModel(model)
                    .parentId(id)
                    .build()
            )
        })
    }.build()

    /**
     * isChecked is a var inside a data class, so equals and hashCode change when it flips.
     */
    data class RadioItem(val text: String, val id: String, val isOther: Boolean, var isChecked: Boolean, val otherInputData: OtherInputData?)
    /**
     * All limits and defaults for the free-text option are nullable, and the length filter is an
     * InputFilter.
     */
    data class OtherInputData(
        val id: String?,
        val minLength: Int?,
        val maxLength: Int?,
        val default: String?,
        val lenFilter: InputFilter?
    )
}
