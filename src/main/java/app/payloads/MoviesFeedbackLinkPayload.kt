/*
 * Gson wrapper exposing feedback link metadata under "metadata", null when missing.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

data class MoviesFeedbackLinkPayload(
    @SerializedName("metadata") val metadata: MoviesFeedbackLinkMetadata? = null
) {
}
