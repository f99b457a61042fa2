/*
 * Refreshes the session key before sending when the request's X-AUTH JWT has an expiry_time
 * already in the past, then sends the request with the new key. intercept decides whether to
 * refresh. retryWithRefreshedToken serializes refreshes through a ReentrantLock, so one thread
 * fetches and the queued threads reuse its result. updateToken2 does the blocking fetch and stores
 * the key, and addSessionHeader copies the stored key into the header. During the fetch it also
 * raises the shared network2 refreshing flag, which makes the 401 authenticator's compareAndSet
 * fail while the update runs.
 */
package app.network

import app.network2.TokenRefreshAuthenticator.Companion as TokenRefreshManager
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.alsabex.modules.login.api.model.login.Token
import java.io.IOException
import java.time.Instant
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import logging.Logger2
import network.auth.LoginApi
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.java.KoinJavaComponent.inject
import app.prefs.AppConfig

class TokenRefreshInterceptor() : Interceptor {

    private val repository: Lazy<LoginApi> = inject(LoginApi::class.java)
    private val credentialsPreferences: Lazy<AppConfig> = inject(AppConfig::class.java)

    private val refreshLock = ReentrantLock()
    private val refreshing = AtomicBoolean(false)
    private val pendingRequests = AtomicInteger(0)

    private fun retryWithRefreshedToken(request: Request, timestamp: Instant): Request {
        try {
            // pendingRequests counts threads blocked on lock(): it is raised before waiting and
            // lowered as soon as the lock is held.
            pendingRequests.incrementAndGet()
            refreshLock.lock()
            pendingRequests.decrementAndGet()
            // For example, threads A, B and C all find the key expired. A refreshes and sets
            // refreshing, while B and C queue with pendingRequests at 2, so A's finally keeps the
            // flag. B and C then only add the new header, and C, seeing 0 waiters, clears the flag
            // for the next expiry.
            if (refreshing.get()) {
                // the token was already refreshed by an earlier waiting request
            } else {

                TokenRefreshManager.refreshing.set(true)

                Logger2.main.warn("Token will be updated: ${request.url.encodedPath}")
                updateToken2(timestamp = timestamp)

                refreshing.compareAndSet(false, true)

                TokenRefreshManager.refreshing.set(false)
            }

            return addSessionHeader(request)
        } catch (e: Exception) {
            Logger2.main.error(e)
        } finally {
            if (pendingRequests.get() == 0) {
                Logger2.main.warn("Latch has been released ${Thread.currentThread().name}")
                refreshing.compareAndSet(true, false)
            }

            refreshLock.unlock()
        }
        // This is reached only after an exception was caught above, so the request goes out with
        // its original header.
        return request
    }

    private fun updateToken2(timestamp: Instant) {

        Logger2.main.debug("Attempting to update token from updateToken(timestamp: DateTime)")

        try {

                val currentTime = Instant.now()

                // The expiry is checked again here, so an unexpired timestamp triggers no network
                // call.
                if (timestamp.isBefore(currentTime)) {
                    // blockingFirst waits on the calling OkHttp thread until the first token
                    // arrives; a null result is stored as the text of toString().
                    val appToken: Token? = repository.value.getToken().blockingFirst()
                    credentialsPreferences.value.sessionKey = appToken?.token.toString()

                    Logger2.main.info("Token updated, token is(....)")
                }

        } catch (e: Exception) {
            Logger2.main.warn("Exception ${e.message}")
        }
    }

    private fun addSessionHeader(request: Request): Request {
        return request.newBuilder()
            .header("X-AUTH", credentialsPreferences.value.sessionKey)
            .method(request.method, request.body)
            .build()
    }


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Get the request from the chain.
        var request = chain.request()
        try {

        request.url.toString()

            // URLs that requiresRefresh rejects pass through untouched.
            if (!TokenRefreshManager.requiresRefresh(request.url)) {
                return chain.proceed(chain.request())
            }

            val authToken = request.header("X-AUTH") ?: ""

            var jwtToken: JWT? = null

            // A token that cannot be decoded leaves jwtToken null, so the request is sent
            // unchanged.
            try {
                jwtToken = JWT(authToken)

            } catch (ex: DecodeException) {

            }

            var timestamp: Instant? = null

            if (jwtToken != null) {

                try {
                    // expiry_time holds epoch seconds as a string. For example, "100" becomes the
                    // instant 100 s after the epoch, which is before now and so triggers a
                    // refresh. A missing claim leaves timestamp null, and a non-numeric one throws
                    // in toLong, is logged, and also leaves it null.
                    val timeString = jwtToken.claims["expiry_time"]?.asString()
                    timestamp = timeString?.toLong()?.let { Instant.ofEpochSecond(it) }
                } catch (e : Exception) {
                    Logger2.main.exception(e)
                }

                if (timestamp == null) {
                    return chain.proceed(request)
                }

                val currentTime = Instant.now()


                if (timestamp.isBefore(currentTime)) {
                    Logger2.main.verbose("Token determined to be invalid")

                    request = retryWithRefreshedToken(request, timestamp)

                    Logger2.main.verbose("Attempt to proceed chain with updated Headers")
                    return chain.proceed(
                        request
                    )

                }
            }
        } catch (e : Exception) {
            // I/O errors are rethrown so OkHttp reports network failures; anything else is logged,
            // and the request still goes out below.
            if (e is IOException) throw e
            Logger2.main.warn(e.message)
        }

        return chain.proceed(request)
    }
}
