/*
 * The Gson model of a bill resend reply, carrying only the JSON "code" field.
 */
package app.bills2

import com.google.gson.annotations.SerializedName

data class BillResendResponse(
    @SerializedName("code") val code: Int
)
