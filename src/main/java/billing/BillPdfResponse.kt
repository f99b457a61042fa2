/*
 * Maps a bill PDF reply: a status code and message plus an optional BillingFile.
 */
package billing

import com.google.gson.annotations.SerializedName

data class BillPdfResponse(
    @SerializedName("billing_file")
    var billing_file: BillingFile? = null,
    @SerializedName("code")
    var code: Int? = null,
    @SerializedName("message")
    var message: String? = null
)
