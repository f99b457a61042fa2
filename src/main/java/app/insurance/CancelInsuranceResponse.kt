package app.insurance

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so missing JSON keys never fail parsing.
 */
data class CancelInsuranceResponse(
    @b_2("code") val code: Int? = null,
    @b_2("description") val description: String? = null,
    @b_2("title") val title: String? = null,
    @b_2("message") val message: String? = null,
    @b_2("errors") val errors: Any? = null,
)
