package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Body of a user-preference update; only the security code (the hashed PIN) is sent.
 */
data class PreferenceUpdate(
    @SerializedName("security_code")
    val securityCode: String? = null
)
