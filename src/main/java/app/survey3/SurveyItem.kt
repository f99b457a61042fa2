package app.survey3

class SurveyItem {
    /**
     * Stays null when the response carries no "id".
     */
    @iw.b_2("id")
    val id: String? = null
}
