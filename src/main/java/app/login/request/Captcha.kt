package app.login.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Captcha payload; all three fields are required and non-null.
 */
data class Captcha(
    @b_2("token") val token: String,
    @b_2("version") val version: String,
    @b_2("action") val action: String
)
