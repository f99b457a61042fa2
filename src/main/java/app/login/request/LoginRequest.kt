package app.login.request

import app.login.model.DeviceMeta
import com.alsabex.modules.login.api.model.login.ActionType
import com.alsabex.modules.login.api.model.login.LoginActions
import com.alsabex.modules.login.api.model.login.Token
import com.google.gson.annotations.SerializedName

/**
 * Login payload; every field is optional and mutable so callers can fill in only the auth path
 * they use.
 */
data class LoginRequest(

    @SerializedName("isd_code")
    var isdCode: String? = null,

    @SerializedName("phone_no")
    var phoneNo: String? = null,

    @SerializedName("override")
    var isOverride: Boolean? = null,

    @SerializedName("mobile_auth")
    var mobileAuth: Token.Auth ? = null,

    @SerializedName("email_auth")
    var emailAuth: Token.Auth ? = null,

    @SerializedName("device")
    var deviceMeta: DeviceMeta ? = null,

    @SerializedName("social_auth")
    var socialAuth: Token.SocialAuth ? = null

) {
    companion object {
        /**
         * Builds the login body from the auth tokens collected for the login actions: each token
         * belongs to the action at the same index, an email OTP one going to email_auth and the
         * others to mobile_auth.
         */
        @JvmStatic
        fun forTokens(authTokens: List<Token.Auth>, actions: List<LoginActions.Action>, deviceId: String,
                      socialAuth: Token.SocialAuth?): LoginRequest {
            val request = LoginRequest(deviceMeta = DeviceMeta(deviceId = deviceId), socialAuth = socialAuth)
            authTokens.forEachIndexed { i, auth ->
                when (actions.getOrNull(i)?.actionType) {
                    null -> Unit
                    ActionType.EMAIL_OTP -> request.emailAuth = auth
                    else -> request.mobileAuth = auth
                }
            }
            return request
        }
    }
}
