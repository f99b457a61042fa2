/*
 * Gson model of a response whose result carries a ticket id and a ticket URL, next to the numeric
 * status code.
 */
package app.support

import com.google.gson.annotations.SerializedName

data class ZendeskSupportResponse(
    @SerializedName("result")
    val result: Result,
    @SerializedName("code")
    val statusCode: Int
    )
{
    data class Result(

        @SerializedName("ticket_id")
        var ticketId: String,
        @SerializedName("ticket_url")
        var ticketUrl: String

    )
}
