/*
 * Gson model reading the feedback link from page_url, null when absent.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

data class MoviesFeedbackLinkMetadata(
    @SerializedName("page_url") val feedbackLinkUrl: String?  = null
) {
}
