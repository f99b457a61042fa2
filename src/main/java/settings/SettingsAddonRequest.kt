/*
 * Request body with an account number, a setting name and its value, all non-null strings sent
 * under the keys account_number, setting and value. Equality compares all three fields.
 */
package settings

import com.google.gson.annotations.SerializedName

class SettingsAddonRequest (
    @SerializedName("account_number")
    val accountNumber: String,
    @SerializedName("setting")
    val settingName: String,
    @SerializedName("value")
    val settingValue: String,
) {
    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is SettingsAddonRequest -> false
            else -> accountNumber == other.accountNumber &&
                    settingName == other.settingName &&
                    settingValue == other.settingValue
        }

    /**
     * Combines the three string hashes as (a * 31 + b) * 31 + c, wrapping on Int overflow.
     */
    override fun hashCode(): Int =
        accountNumber.hashCode().times(31).plus(settingName.hashCode()).times(31).plus(settingValue.hashCode())

    override fun toString(): String =
        "SettingsAddonRequest(accountNumber=$accountNumber, settingName=$settingName, settingValue=$settingValue)"
}
