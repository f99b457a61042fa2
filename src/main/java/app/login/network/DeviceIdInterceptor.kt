/*
 * Adds an X-Deviceid header to each outgoing OkHttp request, taking the value from
 * AuthToken.getType(), then passes the request on down the chain.
 */
package app.login.network

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response
import session.AuthToken

@Instrumented
class DeviceIdInterceptor(private val loginDataProvider: AuthToken) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // addHeader appends rather than replaces, so a request that already has X-Deviceid ends up
        // carrying two values.
        requestBuilder.addHeader("X-Deviceid", loginDataProvider.getType())
        // The request is built through the New Relic OkHttp3 wrapper instead of
        // requestBuilder.build().
        return chain.proceed(OkHttp3Instrumentation.build(requestBuilder))
    }
}
