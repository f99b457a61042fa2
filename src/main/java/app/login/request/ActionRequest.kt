package app.login.request

import com.google.gson.annotations.SerializedName

/**
 * Request body whose fields are serialized under the snake_case names given by SerializedName.
 */
data class ActionRequest(
    @SerializedName("isd_code")
    val isdCode: String? = null,
    @SerializedName("phone_no")
    val phoneNo: String? = null,
    @SerializedName("device_id")
    val deviceId: String? = null,
    @SerializedName("email")
    val email: String? = null
)
