package app.nps.mapping

import survey.SurveyApi
import com.alsabex.selfcare.v2.nps.dto.converters.PopupConverter
import com.alsabex.selfcare.v2.nps.view.component.CardType
import app.formfields.Popup
import nps.NpsCard
import app.survey2.SurveyHolder
import io.reactivex.Observable

class CardMapper(@JvmField val api: SurveyApi) {

    /**
     * A null popup or missing fields give empty strings, so the card is always built. Images use
     * the first media url whose type matches the high or low quality label.
     */
    fun mapCard(type: CardType, popup: Popup?): NpsCard {
        return NpsCard(
            id = popup?.id ?: "",
            type = type,
            title = popup?.title ?: "",
            description = popup?.description ?: "",
            media = NpsCard.ImageDataHolder(
                high = popup?.mediaUrls?.firstOrNull { it?.type.equals(PopupConverter.MediaUrlTypes.HIGH.quality) }?.url ?: "",
                low = popup?.mediaUrls?.firstOrNull { it?.type.equals(PopupConverter.MediaUrlTypes.LOW.quality) }?.url ?: ""
            ),
            footer = NpsCard.PopupFooter(
                dismissButton = NpsCard.PopupFooter.DismissButton(
                    title = popup?.footer?.dismissButton?.title ?: ""
                ),
                actionButton = NpsCard.PopupFooter.ActionButton(
                    title = popup?.footer?.actionButton?.title ?: ""
                )
            )
        )
    }

    /**
     * Fetches the survey and gives one holder per section: its header, question and buttons cards
     * with the survey's start, exit and end pop-ups (ChainedDispatcher kind 0 maps each section).
     */
    fun getSurvey(surveyId: String): Observable<SurveyHolder> = api.getSurvey(surveyId).flatMapObservable { envelope ->
        val recipe = envelope.result ?: return@flatMapObservable Observable.empty<SurveyHolder>()
        Observable.fromIterable(recipe.sections.orEmpty().filterNotNull()).map { ChainedDispatcher(this, recipe, 0).apply(it) as SurveyHolder }
    }

    /** Records a survey action (view, leave, quit...) for the survey; the action type is sent as given. */
    fun saveSurvey(surveyId: String, questionId: String) = api.postSurveyAction(surveyId, questionId)
}
