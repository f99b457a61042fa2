package profile2

import com.google.gson.annotations.SerializedName as b_2

/**
 * The "code" and "token" keys name the JSON fields; token may be null.
 */
data class ValidationResponse(
        @b_2("code")
        val code: Int,
        @b_2("token")
        val token: String?
)
