package app.survey

import io.reactivex.subjects.PublishSubject

/**
 * Survey Event Publisher
 *
 * Lets non-RxJava code publish survey events to RxJava subscribers.
 */
object SurveyEvents {
    // Emits the IDs of published surveys
    val surveyIds: PublishSubject<String> = PublishSubject.create<String>()

    /**
     * Publish an event for the given survey
     *
     * @param surveyId
     * The ID of the survey
     */
    fun publish(surveyId: String) {
        // PublishSubject keeps no history, so an ID published before a subscriber attaches never
        // reaches that subscriber.
        surveyIds.onNext(surveyId)
    }
}
