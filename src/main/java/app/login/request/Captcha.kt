/*
 * Request body carrying a captcha token with its version and action.
 */
package app.login.request

import com.google.gson.annotations.SerializedName

data class Captcha(
    @SerializedName("token") val token: String,
    @SerializedName("version") val version: String,
    @SerializedName("action") val action: String
)
