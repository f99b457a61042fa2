/*
 * Answers 401 responses by refreshing the session key once and re-signing the original request;
 * every other code returns null, so OkHttp gives up. The refreshing flag and refreshLock come from
 * the network2 authenticator's companion, so at most one refresh runs at a time across both
 * classes while other callers wait on the lock. A failed refresh also returns null, which ends
 * retrying for that call.
 */
package app.network

import app.network2.SignedRequestInterceptor
import app.network2.TokenRefreshAuthenticator.Companion.fetchRefreshToken
import app.network2.TokenRefreshAuthenticator.Companion.refreshLock
import app.network2.TokenRefreshAuthenticator.Companion.refreshing
import logging.Logger2
import network.auth.LoginApi
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import app.prefs.AppConfig
import retrofit2.HttpException
import app.session.UserInvalidListener

class TokenRefreshAuthenticator(private val userInvalidListener: UserInvalidListener,
                                private val credentialsPreferences: AppConfig,
                                private val repository: Lazy<LoginApi>,
                                private val legacyUrlGenerator: SignedRequestInterceptor) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val startTime = System.currentTimeMillis()
        var resultRequest : Request? = null
        when (response.code) {
            401 -> {
                Logger2.main.verbose("TokenRefreshManager 401 for: ${response.request.url}")

                // The first 401 to flip the flag performs the refresh. Later ones wait up to 45000
                // ms for refreshLock to open and return null on timeout.
                if (refreshing.compareAndSet(false, true)) {

                    refreshLock.close()

                    try {
                        val newSessionKey = fetchRefreshToken(repository.value)

                        // An unchanged key would make the retry fail the same way, so it is
                        // treated as a failed refresh.
                        if (credentialsPreferences.sessionKey == newSessionKey) {
                            throw IllegalStateException("same jwt as previous")
                        }

                        credentialsPreferences.sessionKey = newSessionKey
                    } catch (e: Exception) {
                        Logger2.main.exception(e)
                        // A 403 from the refresh call means the user is no longer valid.
                        if (e is HttpException && e.code() == 403) {
                            userInvalidListener.onUserInvalid()
                        }

                        // The flag and lock must be reset before returning; otherwise waiters stay
                        // blocked until their timeout, and no later 401 could start a refresh.
                        refreshing.set(false)
                        refreshLock.open()
                        return null
                    }

                    refreshing.set(false)
                    refreshLock.open()

                } else {
                    // another request is refreshing; wait for it to finish
                    val request = refreshLock.block(45000)
                    if (!request) {
                        return null
                    }
                }

                // The failed request must carry a Request as its tag. That tagged Request, not the
                // failed one, is passed to signRequest.
                resultRequest = legacyUrlGenerator.signRequest(response.request.tag() as Request)

            }
            else -> {

            }
        }
        val diff = System.currentTimeMillis() - startTime
        if(resultRequest != null) {
            Logger2.main.debug("Execution for LegacyTokenRefreshManager took $diff")
        }

        // Only returned retries are timed, and a run over 12000 ms logs a missed-benchmark line.
        if (resultRequest != null && diff > 12000) {
            Logger2.main.verbose(" -=[ BENCHMARK MISSED LegacyTokenRefreshManager ]=-  ")
        }

        return resultRequest
    }
}
