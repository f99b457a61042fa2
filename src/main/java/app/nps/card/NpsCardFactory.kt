package app.nps.card

import android.text.InputFilter
import app.formfields.QuestionsItem
import app.nps.cards.NpsCard
import app.nps.cards.NpsCardComponent
import app.nps.cards.RadioCard
import com.alsabex.selfcare.v2.nps.view.component.CardType

class NpsCardFactory {

    fun createCard(cardName: String?, question: QuestionsItem?): NpsCard? {
        // Unrecognised or null names map to UNKNOWN, which yields no card.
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

        // Only radio and text area types build a card; every other type, including header and
        // footer, returns null.
        return when (card) {
            CardType.RADIO ->
                RadioCard(
                    cardType = card,
                    title = question?.title ?: "",
                    description = question?.description ?: "",
                    id = question?.id ?: "",
                    options = question?.data?.radioGroup?.fields.orEmpty()
                        .filterNotNull()
                        .filter {
                            // Items missing an id or value are dropped, which makes the non-null
                            // assertions below hold.
                            it.itemId.isNullOrBlank().not()
                                    && it.value.isNullOrBlank().not()
                        }.map {
                            RadioCard.RadioItem(
                                it.value!!,
                                it.itemId!!,
                                it.actionTask == true,
                                isSelected = false,
                                it.onSelect?.let { onSelect ->
                                    RadioCard.OtherInputData(
                                        onSelect.id,
                                        onSelect.data?.textBox?.minLength,
                                        onSelect.data?.textBox?.maxLength,
                                        onSelect.data?.textBox?.defaultValue,
                                        InputFilter.LengthFilter(
                                            onSelect.data?.textBox?.maxLength ?: 20
                                        )
                                    )
                                }
                            )
                        },
                    isRequired = question?.required ?: false,
                    errorMessage = question?.errorMsg ?: ""
                )

            CardType.TEXT_AREA ->
                NpsCardComponent(
                    cardType = card,
                    title = question?.title ?: "",
                    description = question?.description ?: "",
                    id = question?.id ?: "",
                    textAreaId = question?.data?.textArea?.id ?: "",
                    maxLength = question?.data?.textArea?.maxLength ?: 250,
                    minLength = question?.data?.textArea?.minLength ?: 10,
                    isRequired = question?.required ?: false,
                    errorMessage = question?.errorMsg ?: ""
                )

            else -> {
                null
            }
        }
    }
}
