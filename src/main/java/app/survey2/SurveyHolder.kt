/*
 * Groups three popup cards, a version limit and a replaceable list of app.nps.cards survey cards.
 */
package app.survey2


import nps.NpsCard

data class SurveyHolder(
        val startPopup : NpsCard,
        val exitPopup : NpsCard,
        val finishPopup : NpsCard,

        val maxSupportedVersion: Int,

        var surveyList: List<app.nps.cards.NpsCard>)
