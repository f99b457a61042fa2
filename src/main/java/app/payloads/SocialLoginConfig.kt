package app.payloads

import com.google.gson.annotations.SerializedName

/**
 * Gson config of social login switches, one per provider, each false unless the payload sets it.
 * It also holds an auid_url endpoint parsed as WebPlanSelect.EndPoint.
 */
class SocialLoginConfig {
    @SerializedName("facebook_enabled")
    var facebookEnabled: Boolean = false

    @SerializedName("line_enabled")
    var lineEnabled: Boolean = false

    @SerializedName("google_enabled")
    var googleEnabled: Boolean = false

    @SerializedName("yahoo_enabled")
    var yahooEnabled: Boolean = false

    @SerializedName("auid_enabled")
    var auidEnabled: Boolean = false

    @SerializedName("auid_url")
    var auidUrl: WebPlanSelect.EndPoint? = null
}
