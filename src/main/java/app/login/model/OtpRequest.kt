/*
 * Carries the fields of a one-time-password request: contact details, channel, duration and
 * device, with snake_case JSON keys. authMode and requestType are required and use their own Gson
 * adapters. path defaults to auth and is marked with ApiExpose instead of a JSON key name.
 */
package app.login.model

import com.alsabex.api.gson.ApiExpose
import com.alsabex.modules.login.api.model.login.AuthMode
import com.alsabex.modules.login.api.model.login.RequestType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class OtpRequest(
    @SerializedName("activity") val activity: String? = null,
    @SerializedName("device_id") val deviceId: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("isd_code") val isdCode: String? = null,
    @SerializedName("otp_duration") val otpDuration: Int? = null,
    @SerializedName("phone_no") val phoneNo: String? = null,
    @SerializedName("channel") val channel: String? = null,
    @SerializedName("auth_mode") @JsonAdapter(AuthMode.Adapter::class) val authMode: AuthMode,
    @SerializedName("request_type") @JsonAdapter(RequestType.Adapter::class) val requestType: RequestType,
    @ApiExpose val path: String = "auth"
)
