package help.faq

import com.google.gson.annotations.SerializedName

/**
 * The "result" key is a list of histories, and error is declared non-null even though Gson can
 * still leave it null.
 */
data class ZendeskTicketChatHistoryResponse(
    @SerializedName("result")
    val results: List<ZendeskTicketChatHistory>,
    @SerializedName("error")
    val error: String,
    @SerializedName("code")
    val code: Int?
)
