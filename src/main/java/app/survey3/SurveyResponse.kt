/*
 * Gson wrapper for the "survey" object; it stays null when that key is absent.
 */
package app.survey3

class SurveyResponse {
    @com.google.gson.annotations.SerializedName("survey")
    val survey: SurveyItem? = null
}
