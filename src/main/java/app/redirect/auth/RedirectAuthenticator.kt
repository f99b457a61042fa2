package app.redirect.auth

import app.config2.AppConfig
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

@Instrumented
class RedirectAuthenticator : Authenticator {
    /**
     * Retries a 401 once more with Basic credentials taken from AppConfig. Any other status
     * returns null, which tells OkHttp to give up.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        return if (response.code == 401){
            // A 401 from OTP validation is returned as is, so a bad OTP is never retried with the
            // fixed credentials.
            if (!response.request.url.toString().contains("auth/otp/validate")){
                timber.log.Timber.tag("RedirectAuthManager").w("401 for: ${response.request.url}")
                val requestBuilder = response.request.newBuilder()
                val userName = AppConfig.ECOM_USERNAME
                val password = AppConfig.ECOM_PASSWORD
                // This uses addHeader, not header, so any Authorization header already on the
                // request is kept and a second one is added.
                requestBuilder.addHeader("Authorization", Credentials.basic(userName, password))
                OkHttp3Instrumentation.build(requestBuilder)
            }else{
                null
            }
        } else {
            null
        }
    }
}
