package app.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class UserServiceHeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()

        // If not user service request, then skip
        if (!originalRequest.url.toString().contains("user-service")) {
            return chain.proceed(originalRequest)
        }

        // Tag user service requests with the feature type header
        val requestWithHeaders = originalRequest.newBuilder()
            .addHeader("Feature-Type", "t2")

        return chain.proceed(requestWithHeaders.build())
    }
}
