package settings

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable with a null default, so a reply missing any key still deserializes and
 * callers must null-check result and success.
 */
data class SettingsAddonResponse(
    @b_2("result") val result: Result? = null,
    @b_2("success") val success: Boolean? = null
) {
    data class Result(
        @b_2("remarks") val remarks: String? = null,
        @b_2("request_id") val requestId: String? = null,
        @b_2("setting_option") val settingOption: SettingOption? = null,
        @b_2("status") val status: String? = null
    )

    data class SettingOption(
        @b_2("account_number") val accountNumber: String? = null,
        @b_2("override") val override: String? = null,
        @b_2("setting") val setting: String? = null,
        @b_2("value") val value: String? = null
    )
}
