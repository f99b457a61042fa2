/*
 * Holds a parsed order confirmation: a status and a nullable list of e-ticket URLs.
 */
package app.booking

import com.google.gson.annotations.SerializedName

data class ConfirmEventOrderResponse(
    @SerializedName("status")
    var status: String,
    @SerializedName("eticket_url")
    var eTicketUrl: List<String?>?,
)
