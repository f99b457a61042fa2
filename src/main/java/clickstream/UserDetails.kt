/*
 * Gson model of session, user type and user id; all are nullable and reassignable after
 * construction.
 */
package clickstream

import com.google.gson.annotations.SerializedName

data class UserDetails(
        @SerializedName("sessionId") var sessionId: String? = null,
        @SerializedName("userType") var userType: String? = null,
        @SerializedName(value = "userId") var userId: String? = null)
