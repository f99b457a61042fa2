package app.login.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Request body whose fields are serialized under the snake_case names given by b_2.
 */
data class ActionRequest(
    @b_2("isd_code")
    val isdCode: String? = null,
    @b_2("phone_no")
    val phoneNo: String? = null,
    @b_2("device_id")
    val deviceId: String? = null,
    @b_2("email")
    val email: String? = null
)
