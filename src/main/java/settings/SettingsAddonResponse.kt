/*
 * Gson model for a settings reply, made of a success flag and a result holding remarks, a request
 * id, a status and a setting option. Every property defaults to null, so Kotlin also emits a
 * no-argument constructor, and keys absent from the JSON stay null.
 */
package settings

import com.google.gson.annotations.SerializedName

data class SettingsAddonResponse(
    @SerializedName("result") val result: Result? = null,
    @SerializedName("success") val success: Boolean? = null
) {
    data class Result(
        @SerializedName("remarks") val remarks: String? = null,
        @SerializedName("request_id") val requestId: String? = null,
        @SerializedName("setting_option") val settingOption: SettingOption? = null,
        @SerializedName("status") val status: String? = null
    )

    data class SettingOption(
        @SerializedName("account_number") val accountNumber: String? = null,
        @SerializedName("override") val override: String? = null,
        @SerializedName("setting") val setting: String? = null,
        @SerializedName("value") val value: String? = null
    )
}
