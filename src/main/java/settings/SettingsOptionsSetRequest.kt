/*
 * Gson request body in which optionId and value are typed Any, so each is written by its runtime
 * type, for example 3 as a number and "3" as a string.
 */
package settings

import com.google.gson.annotations.SerializedName

data class SettingsOptionsSetRequest(
    @SerializedName("app_type") val appType: String,
    @SerializedName("option_id") val optionId: Any,
    @SerializedName("value") val value: Any,
    @SerializedName("uuid") val uuid: String
)
