/*
 * Holds session and subscriber identity for Gson JSON. sessionId and userType default to empty
 * strings, while subscriberId, auth and userKey default to null.
 */
package app.instrumentation2

import com.google.gson.annotations.SerializedName

data class UserDetails(
    @SerializedName("sessionId")
    private val sessionId: String? = "",
    @SerializedName("userType")
    private val userType: String? = "",
    @SerializedName("subscriberId")
    private val subscriberId: String? = null,
    @SerializedName("auth")
    private val auth: String? = null,
    @SerializedName("userKey")
    private val userKey: String? = null
)
