package settings

import com.google.gson.annotations.SerializedName as b_2

/**
 * optionId and value are typed Any, so their JSON shape follows whatever is passed in.
 */
data class SettingsOptionsSetRequest(
    @b_2("app_type") val appType: String,
    @b_2("option_id") val optionId: Any,
    @b_2("value") val value: Any,
    @b_2("uuid") val uuid: String
)
