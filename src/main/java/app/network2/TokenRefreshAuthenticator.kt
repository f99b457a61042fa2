/*
 * Handles 401 responses by refreshing the session key once and replaying the failed request. The
 * first thread to win the shared refreshing flag closes refreshLock, fetches a new token through
 * LoginApi and stores it in AppConfig, while other threads block on refreshLock. Afterwards each
 * thread rebuilds its request from its tag through CommonParamsInterceptor, which picks up the new
 * X-AUTH value. Returning null ends authentication and lets the 401 reach the caller.
 */
package app.network2

import android.os.ConditionVariable
import network.auth.LoginApi
import app.prefs.AppConfig
import app.session.UserInvalidListener
import com.alsabex.modules.login.api.model.login.Token
import okhttp3.Authenticator
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.HttpException
import java.util.concurrent.atomic.AtomicBoolean

class TokenRefreshAuthenticator(
    /**
     * The user invalid listener.
     */
    val userInvalidListener: UserInvalidListener,
    /**
     * The Credentials preferences.
     */
    val credentialsPreferences: AppConfig,
    /**
     * The User service provider.
     */
    val userServiceProvider: Lazy<LoginApi>,
    /**
     * The Universal url generator.
     */
    val universalUrlGenerator: CommonParamsInterceptor,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        var nextRequest: okhttp3.Request? = null
        val bef = System.currentTimeMillis()
        try {
            if (response.code == 401 && requiresRefresh(response.request.url)) {
                timber.log.Timber.w(
                    "TokenRefreshManager 401 for: ${response.request.url}",
                )
                // IMPORTANT: only one thread is allowed in here at a time.
                if (refreshing.compareAndSet(false, true)) {
                    // Closed before the fetch, so threads that lose the compareAndSet wait instead
                    // of replaying their request with the old key.
                    refreshLock.close()
                    try {
                        // Fetch refresh token and store it into local storage
                        val refreshToken: String = fetchRefreshToken(userServiceProvider.value)
                        // The same token as before means no new token was issued
                        check(!(credentialsPreferences.sessionKey == refreshToken)) { "same jwt as previous" }
                        credentialsPreferences.sessionKey = refreshToken
                    } catch (e: Exception) {
                        timber.log.Timber.e(
                            e.message,
                        )
                        if (e is HttpException) {
                            if (e.code() == 403 || e.code() == 401) {
                                userInvalidListener.onUserInvalid()
                            }
                        }
                        // Both flags are reset so later 401s can try again and waiting threads
                        // wake up; those threads then replay their request with the unchanged key.
                        refreshing.set(false)
                        refreshLock.open()
                        return null
                    }
                    refreshing.set(false)
                    refreshLock.open()
                } else {
                    timber.log.Timber.d(
                        "another request already refreshing token, wait for it to complete",
                    )
                    // wait up to 45 s for the running refresh
                    if (!refreshLock.block(45000L)) {
                        return null
                    }
                }
                // token refreshed, rebuild the original request with the new session key
                nextRequest = universalUrlGenerator.rewriteRequest(response.request.tag() as Request)
                return nextRequest
            }
        } finally {
            val nd = System.currentTimeMillis() - bef
            if (nextRequest != null) {
                timber.log.Timber.d(
                    "Execution for TokenRefreshManager took $nd",
                )
            }

            // Timing is logged only for rebuilt requests, with a warning when the refresh or the
            // wait took longer than 12 s.
            if (nextRequest != null && nd > 12000) {
                timber.log.Timber.w(
                    " -=[ BENCHMARK MISSED TokenRefreshManager ]=-  ",
                )
            }
        }
        // generic error, just fail the request
        return null
    }

    companion object {
        /**
         * Starts open, so the first 401 needs no prior refresh.
         */
        val refreshLock: ConditionVariable = ConditionVariable(true) // true = open

        val refreshing = AtomicBoolean(false)

        fun fetchRefreshToken(userService: LoginApi): String {
            // blockingFirst holds the OkHttp thread until the first token arrives and throws if
            // the stream fails or completes empty.
            val s: Token = userService.getToken().blockingFirst() as Token
            return s.token.toString()
        }

        fun requiresRefresh(url: HttpUrl): Boolean {
            // Example: the path /v1/user/login joins to v1/user/login, which contains login, so no
            // refresh is tried.
            val str: String = url.pathSegments.joinToString("/")
            return !(str.contains("auth/otp/validate") || str.endsWith("otp") || str.endsWith("otp/send")
                    || str.endsWith("logout") || str.contains("login") || str.contains(
                "register",
            ) || str.endsWith("token"))
        }


    }
}
