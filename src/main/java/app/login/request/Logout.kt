/*
 * Request body naming the user and device to log out.
 */
package app.login.request

import com.google.gson.annotations.SerializedName

data class Logout(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("device_id")
    val deviceId: String
)
