/*
 * OkHttp interceptor that gives every request a fresh random X-REQUEST-ID. When A/B testing is
 * enabled and the payload has a non-empty abs string, it also adds that string as X-AB-CONTEXT.
 * The request is built through New Relic's OkHttp3Instrumentation before it proceeds.
 */
package network.auth

import config.AbContextProvider
import android.text.TextUtils
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.UUID

/**
 * Interceptor used to append common headers in each requests
 */
@Instrumented
class RequestHeaderInterceptor(private val abContextProvider: AbContextProvider) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()

        // addHeader appends rather than replaces, so an X-REQUEST-ID already on the request stays
        // alongside the new one.
        val requestBuilder = original.newBuilder()
                .addHeader("X-REQUEST-ID", UUID.randomUUID().toString())


        if (abContextProvider.isAbEnabled) {
            // A null payload, metadata or abs falls back to "", and the next check then skips the
            // header.
            val abs = abContextProvider.abTestPayload?.metadata?.abs ?: ""
            if (!TextUtils.isEmpty(abs)) {
                requestBuilder.addHeader("X-AB-CONTEXT", abs)
            }
        }

        val request = OkHttp3Instrumentation.build(requestBuilder)
        return chain.proceed(request)
    }
}
