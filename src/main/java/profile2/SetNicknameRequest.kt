/*
 * Request body with a single required, non-null nickname field.
 */
package profile2

import com.google.gson.annotations.SerializedName

data class SetNicknameRequest(
    @SerializedName("nickname") val nickname: String
)
