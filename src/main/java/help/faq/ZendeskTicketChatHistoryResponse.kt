/*
 * Gson envelope holding chat histories under the "result" key, plus an error string and an
 * optional numeric code.
 */
package help.faq

import com.google.gson.annotations.SerializedName

data class TicketChatHistoryResponse(
    @SerializedName("result")
    val results: List<TicketChatHistory>,
    @SerializedName("error")
    val error: String,
    @SerializedName("code")
    val code: Int?
)
