package app.bills2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only the numeric code field of the response.
 */
data class BillResendResponse(
    @b_2("code") val code: Int
)
