/*
 * Gson model holding the survey id from the "id" key; it stays null when the key is absent.
 */
package app.survey3

class SurveyItem {
    @com.google.gson.annotations.SerializedName("id")
    val id: String? = null
}
