/*
 * OkHttp interceptor that rewrites request paths for mock testing. When mockEnabled is true, a
 * request whose MOCK header parses as true has the first occurrence of the session's user id in
 * its encoded path replaced with "test", and the MOCK header is kept. When it is false, the path
 * stays as it is and the MOCK header is removed. The request is then built through New Relic's
 * OkHttp3Instrumentation.
 */
package network.auth

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response
import session.SessionStore
import java.io.IOException

/**
 * Interceptor will be used to modify request path and headers during mock application testing.
 */
@Instrumented
class MockUserInterceptor(private val loginPreference: SessionStore, private val mockEnabled: Boolean) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()
        val requestBuilder = chain.request().newBuilder()
        val headerNames = original.headers.names()
        var intercepted: Boolean
        val sb = StringBuilder(original.url.encodedPath)
        if (mockEnabled) {
            // parseBoolean is case-insensitive and gives false for any value other than "true".
            // Because of the && short-circuit, the cast runs only when a MOCK value exists.
            intercepted = headerNames.contains("MOCK") && java.lang.Boolean.parseBoolean(original.headers.values("MOCK").firstOrNull() as String)
            // The session must hold a user id here, or !! throws. Example: path
            // "/users/42/profile" with id "42" becomes "/users/test/profile".
            if (intercepted && sb.contains(loginPreference.getUserId()!!)) {
                val index = sb.indexOf(loginPreference.getUserId()!!)
                sb.replace(index, index + loginPreference.getUserId()!!.length,
                        "test")
            }
            val mockPath = sb.toString()
            // The URL is rebuilt even for requests that are not intercepted, and the path is then
            // unchanged.
            val newUrl = original.url.newBuilder().encodedPath(mockPath).build()
            requestBuilder.url(newUrl)
        } else {
            requestBuilder.removeHeader("MOCK")
        }

        val request = OkHttp3Instrumentation.build(requestBuilder)
        return chain.proceed(request)
    }

}
