/*
 * Passes each request unchanged down the OkHttp chain and returns the downstream response as it
 * comes back.
 */
package net

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(
    context: Context, userIdEnkr: Any?,
    tokenEnkr: Any?,
    roleEnkr: Any?,
    engIdEnkr: Any?,
    xAppIdValue: Int,
) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val response = chain.proceed(request)

        return response
    }
}
