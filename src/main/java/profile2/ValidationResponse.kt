/*
 * Gson maps this from a numeric "code" field and an optional "token" string.
 */
package profile2

import com.google.gson.annotations.SerializedName

data class ValidationResponse(
        @SerializedName("code")
        val code: Int,
        @SerializedName("token")
        val token: String?
)
