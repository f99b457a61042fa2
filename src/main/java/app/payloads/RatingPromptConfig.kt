/*
 * Rating prompt settings read by Gson; without equals, instances compare by reference.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class RatingPromptConfig {
    @SerializedName("bot_display_name")
    val botDisplayName: String? = null

    @SerializedName("question")
    val question: String? = null

    @SerializedName("enabled")
    val enabled: Boolean? = false

    /**
     * The JSON key here is camelCase, and the value defaults to 4 when that key is absent.
     */
    @SerializedName("minimumRequiredAgentResponsesForRatingUI")
    val minimumRequiredAgentResponsesForRatingUI: Int? = 4
}
