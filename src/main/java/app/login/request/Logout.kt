package app.login.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Logout payload; both the user id and the device id are required.
 */
data class Logout(
    @b_2("user_id")
    val userId: String,
    @b_2("device_id")
    val deviceId: String
)
