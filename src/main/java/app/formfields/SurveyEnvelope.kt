package app.formfields

import com.google.gson.annotations.SerializedName

/**
 * Envelope of a survey fetch: the survey itself sits under "result".
 */
data class SurveyEnvelope(
        @field:SerializedName("result")
val result: Result? = null
)
