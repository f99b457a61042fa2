/*
 * Gson-mapped response body whose fields all default to null, so keys missing from the JSON stay
 * null; errors is typed Any?, so its runtime shape follows whatever JSON Gson finds there.
 */
package app.insurance

import com.google.gson.annotations.SerializedName

data class CancelInsuranceResponse(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("errors") val errors: Any? = null,
)
