/*
 * Bundles what is needed to send clickstream events through Kafka REST v2 JSON media types: the
 * content type, an OkHttp client with a logging interceptor and a header interceptor, and a
 * request builder already set with the topic URL and Accept header.
 */
package app.analytics5

import com.newrelic.agent.android.instrumentation.Instrumented
import net.HeaderInterceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

@Instrumented
class KafkaClickstreamClient(streamName: String, baseUrl: String, headerInterceptor: HeaderInterceptor, interceptor: HttpLoggingInterceptor) {
    val contentType = "application/vnd.kafka.json.v2+json".toMediaTypeOrNull()
    /**
     * OkHttp runs application interceptors in the order added, so the logging interceptor sees
     * each request before headerInterceptor runs.
     */
    val httpClient: OkHttpClient = OkHttpClient().newBuilder()
        .addInterceptor(interceptor)
        .addInterceptor(headerInterceptor)
        .build()
    /**
     * The topic comes from streamName, so for example streamName "app" gives baseUrl +
     * "/topics/data.events.app.clickstream".
     */
    val requestBuilder: Request.Builder = Request.Builder()
        .url("${baseUrl}/topics/data.events.$streamName.clickstream")
        .addHeader("Accept", "application/vnd.kafka.v2+json")
}
