/*
 * Plain class, not a data class, so two popups compare by identity.
 */
package app.survey2

class SurveyPopup(
        val id: String,
        val errorMessage: String,
        val dismissible: Boolean,
)
