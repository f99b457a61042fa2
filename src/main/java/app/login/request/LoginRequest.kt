package app.login.request

import app.login.model.DeviceMeta
import com.alsabex.modules.login.api.model.login.ActionType
import com.alsabex.modules.login.api.model.login.LoginActions
import com.alsabex.modules.login.api.model.login.Token
import com.google.gson.annotations.SerializedName as b_2

/**
 * Login payload; every field is optional and mutable so callers can fill in only the auth path
 * they use.
 */
data class LoginRequest(

    @b_2("isd_code")
    var isdCode: String? = null,

    @b_2("phone_no")
    var phoneNo: String? = null,

    @b_2("override")
    var isOverride: Boolean? = null,

    @b_2("mobile_auth")
    var mobileAuth: Token.Auth ? = null,

    @b_2("email_auth")
    var emailAuth: Token.Auth ? = null,

    @b_2("device")
    var deviceMeta: DeviceMeta ? = null,

    @b_2("social_auth")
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
