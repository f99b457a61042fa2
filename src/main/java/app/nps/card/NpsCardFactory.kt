/*
 * Turns a card name and a survey question into an NpsCard. The name is first mapped to a CardType,
 * and only the radio group and text area types are then built from the question's data. Missing
 * question fields fall back to empty strings, false or fixed lengths, and every other type yields
 * null.
 */
package app.nps.card

import android.text.InputFilter
import app.formfields.QuestionsItem
import app.nps.cards.NpsCard
import app.nps.cards.NpsCardComponent
import app.nps.cards.RadioCard
import com.alsabex.selfcare.v2.nps.view.component.CardType

class NpsCardFactory {

    /**
     * Either argument may be null: a null or unmatched name becomes UNKNOWN, and a null question
     * leaves every field on its fallback.
     */
    fun createCard(cardName: String?, question: QuestionsItem?): NpsCard? {
        val card = when (cardName) {
            "header" -> CardType.HEADER
            "text_area" -> CardType.TEXT_AREA
            "radio_group" -> CardType.RADIO
            "footer" -> CardType.FOOTER
            "start" -> CardType.POP_UP_START
            "end" -> CardType.POP_UP_END
            "exit" -> CardType.POP_UP_UNFINISHED
            "error" -> CardType.ERROR
            else -> CardType.UNKNOWN
        }

        return when (card) {
            CardType.RADIO ->
                RadioCard(
                    cardType = card,
                    title = question?.title ?: "",
                    subtitle = question?.description ?: "",
                    id = question?.id ?: "",
                    radioItems = question?.data?.radioGroup?.fields.orEmpty()
                        .filterNotNull()
                        .filter {
                            // Dropping fields with a blank id or value keeps the !! below from
                            // throwing, so a field with id "a" and value " " is left out.
                            it.id.isNullOrBlank().not()
                                    && it.value.isNullOrBlank().not()
                        }.mapTo(ArrayList()) {
                            // A null actionTask counts as false. When onSelect is present, it adds
                            // an input whose LengthFilter caps the text at its maxLength, or at 20
                            // if none is given.
                            RadioCard.RadioItem(
                                it.value!!,
                                it.id!!,
                                it.actionTask == true,
                                isChecked = false,
                                it.onSelect?.let { onSelect ->
                                    RadioCard.OtherInputData(
                                        onSelect.id,
                                        onSelect.data?.textBox?.minLength,
                                        onSelect.data?.textBox?.maxLength,
                                        onSelect.data?.textBox?.jsonMemberDefault,
                                        InputFilter.LengthFilter(
                                            onSelect.data?.textBox?.maxLength ?: 20
                                        )
                                    )
                                }
                            )
                        },
                    hasOtherOption = question?.required ?: false,
                    selectedId = question?.errorMsg ?: ""
                )

            // lengthLimit falls back to 250 when the question has no text area or no maxLength.
            CardType.TEXT_AREA ->
                NpsCardComponent(
                    type = card,
                    title = question?.title ?: "",
                    subtitle = question?.description ?: "",
                    parentId = question?.id ?: "",
                    id = question?.data?.textArea?.id ?: "",
                    lengthLimit = question?.data?.textArea?.maxLength ?: 250,
                    maxSize = question?.data?.textArea?.minLength ?: 10,
                    collapsible = question?.required ?: false,
                    label = question?.errorMsg ?: ""
                )

            else -> {
                // Header, footer, the start, end and exit pop-ups, error and unknown names all end
                // here.
                null
            }
        }
    }
}
