/*
 * Gson model for one ticket's chat history, pairing the ticket id and a count sent as a string
 * with the list of comments in payload order.
 */
package help.faq

import com.google.gson.annotations.SerializedName

data class TicketChatHistory(
    @SerializedName("comments") val comments: List<Comment>,
    @SerializedName("ticket_id") val ticketId: String,
    @SerializedName("count") val count: String
) {
    /**
     * Every comment field is nullable, so a comment missing any key still parses, and readers must
     * null-check each value.
     */
    data class Comment(
        @SerializedName("id") val id: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("body") val body: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("role") val role: String?,
        @SerializedName("channel") val channel: String?,
        @SerializedName("created_at") val createdAt: String?
    )
}
