package app.survey3

class SurveyResponse {
    /**
     * The JSON key "survey" maps here; a missing key leaves the field null.
     */
    @iw.b_2("survey")
    val survey: SurveyItem? = null
}
