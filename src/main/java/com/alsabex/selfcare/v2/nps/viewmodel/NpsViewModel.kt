/*
 * Loads an NPS survey through the repo, puts it in the state LiveData, and pushes the survey's
 * start pop-up card to eventSubject. A load failure emits a (false, null) pair on resultSubject
 * instead. Pop-up callbacks turn a CardType into emissions on the matching subjects, which the
 * views observe. Answers collect in cards, keyed by card id. saveSurveyState only saves once
 * loadSurvey has set surveyId. onCleared completes the subjects and disposes every subscription
 * the view model started.
 */
package com.alsabex.selfcare.v2.nps.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

import app.model.userresponse.ResponsesItem
import app.model.userresponse.ValuesItem

import app.nps.mapping.CardMapper

import app.survey2.SurveyHolder

import com.alsabex.selfcare.v2.nps.view.component.CardType
import com.alsabex.selfcare.v2.nps.view.fragment.NpsStartDialog

import io.reactivex.disposables.CompositeDisposable

import io.reactivex.subjects.PublishSubject

import kotlin.Pair

import nps.NpsCard

class NpsViewModel(
    @JvmField val repo: CardMapper
) : ViewModel(), LifecycleObserver {

    /**
     * Holds the loadSurvey and saveSurveyState subscriptions. Once onCleared disposes it, RxJava
     * disposes anything added later right away.
     */
    @JvmField val disposables = CompositeDisposable()

    /**
     * Keyed by card id, so a second addCard for the same card replaces the earlier answer.
     */
    @JvmField val cards: MutableMap<String, ResponsesItem> = mutableMapOf()

    val state = MutableLiveData<SurveyHolder>()

    /**
     * Set before the request is made, so saves work even when the survey fails to load.
     */
    @JvmField var surveyId: String? = null

    val eventSubject: PublishSubject<NpsCard> = PublishSubject.create()
    val unfinishedSubject: PublishSubject<Boolean> = PublishSubject.create()
    val closeSubject: PublishSubject<Boolean> = PublishSubject.create()
    val startSubject: PublishSubject<Boolean> = PublishSubject.create()
    @JvmField val finishSubject: PublishSubject<Boolean> = PublishSubject.create()
    @JvmField val resultSubject: PublishSubject<Pair<Boolean, NpsCard?>> = PublishSubject.create()
    val endSubject: PublishSubject<Boolean> = PublishSubject.create()
    @JvmField val startSurveyStateSubject: PublishSubject<NpsStartDialog.StartSurveyState> = PublishSubject.create()

    /**
     * Completing each subject lets subscribers see onComplete before the subscriptions are
     * disposed.
     */
    override fun onCleared() {
        eventSubject.onComplete()
        unfinishedSubject.onComplete()
        endSubject.onComplete()
        closeSubject.onComplete()
        startSubject.onComplete()
        finishSubject.onComplete()
        resultSubject.onComplete()
        endSubject.onComplete()
        startSurveyStateSubject.onComplete()
        disposables.dispose()
        super.onCleared()
    }

    fun loadSurvey(surveyId: String) {
        this.surveyId = surveyId
        disposables.add(
            repo.getSurvey(surveyId)
                .subscribe(
                    {
                        // LiveData's value setter only works on the main thread, so getSurvey must
                        // deliver its result there.
                        state.value = it
                        eventSubject.onNext(it.startPopup)
                    }
                ) {
                    // The false flag with a null card marks a survey that could not be loaded.
                    resultSubject.onNext(Pair(false, null))
                }
        )
    }

    fun addCard(value: String, cardId: String, responseId: String) {
        val response = ResponsesItem(
            values = listOf(
                ValuesItem(
                    id = responseId,
                    value = value
                )
            ),
            id = cardId
        )
        cards.put(cardId, response)
    }

    /** Either button of the end pop-up ends the survey, as showing the end pop-up does. */
    fun onEndPopUpAction(button: Any) = onPopUpShown(CardType.POP_UP_END)

    /**
     * Closing the start pop-up reports CANCELLED, and closing the unfinished pop-up requests a
     * close. Closing any other type emits nothing.
     */
    fun onPopUpClosed(type: CardType) {
        if (type == CardType.POP_UP_START)
            startSurveyStateSubject.onNext(NpsStartDialog.StartSurveyState.CANCELLED)
        if (type == CardType.POP_UP_UNFINISHED)
            closeSubject.onNext(true)
    }

    fun onPopUpShown(type: CardType) {
        if (type == CardType.POP_UP_START)
            startSubject.onNext(true)
        if (type == CardType.POP_UP_UNFINISHED)
            unfinishedSubject.onNext(true)
        // The end pop-up emits on endSubject first and then on closeSubject, so end handlers run
        // before the close.
        if (type == CardType.POP_UP_END) {
            endSubject.onNext(true)
            closeSubject.onNext(true)
        }
    }

    // Nothing is saved until a survey has been loaded.
    fun saveSurveyState(state: String) {
        // The empty error handler drops failed saves, so they never reach RxJava's global error
        // handler.
        surveyId?.let {
            disposables.add(
                repo.saveSurvey(surveyId = it, questionId = state)
                    .subscribe({}) {}
            )
        }
    }
}
