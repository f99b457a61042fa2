/*
 * Rewrites requests while the device is offline so they are answered only from the HTTP cache,
 * accepting cached entries up to 24 hours stale; requests made while connected pass through
 * unchanged.
 */
package app.network

import android.content.Context
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import app.http.request.NetworkUtils

class OfflineCacheInterceptor(private val context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request()

        if (!NetworkUtils.isConnected(context)) {
            val cacheControl = CacheControl.Builder()
                    .maxStale(24, TimeUnit.HOURS)
                    .onlyIfCached()
                    .build()

            request = request.newBuilder()
                    .removeHeader("Pragma")
                    .cacheControl(cacheControl)
                    .build()

        }

        return chain.proceed(request)
    }
}
