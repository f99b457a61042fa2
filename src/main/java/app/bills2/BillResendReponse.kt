package app.bills2

import iw.b_2

/**
 * Holds only the numeric code field of the response.
 */
data class BillResendReponse(
    @b_2("code") val code: Int
)
