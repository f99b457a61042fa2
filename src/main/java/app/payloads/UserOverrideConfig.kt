/*
 * Gson config with an enabled flag and two optional lists of user entries: always enabled and
 * always disabled.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class UserOverrideConfig {
    @SerializedName("enabled")
    var enabled: Boolean = false

    @SerializedName("always_enabled_users")
    var alwaysEnabledUsers: List<String>? = null

    @SerializedName("always_disabled_users")
    var alwaysDisabledUsers: List<String>? = null
}
