/*
 * Rewrites every outgoing request, except those to one excluded host, to https with the host and
 * port taken from AppConfig. Because it reads the config on each call, the target server can
 * change at runtime without rebuilding the client.
 */
package app.network

import app.config2.AppConfig
import java.io.IOException
import java.net.MalformedURLException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Hot-swap the Base Url with appconfig on the fly
 */
class BaseUrlInterceptor(private val inAppConfig: AppConfig) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var newRequest = request.newBuilder()

        if (request.url.host != "beacon.provider.example") {
            try {

                val builder = request.url.newBuilder().scheme("https")
                val strippedBaseUrl =
                    inAppConfig.baseUrl.replace("https://", "")
                        .replace("http://", "")
                        .replace("/", "")

                newRequest = newRequest.url(builder
                    .host(strippedBaseUrl)
                    .port(AppConfig.keyId.toInt())
                    .build())
                request = newRequest.build()
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }

        }

        return chain.proceed(request)
    }
}
