package app.http.request

import com.newrelic.agent.android.instrumentation.Instrumented
import okhttp3.Request

@Instrumented
class RequestWrapper(val request: Request) {


    /**
     * Header edits go to this copy of the request, so headerMap and path keep showing the original
     * values.
     */
    val builder: Request.Builder = request.newBuilder()

    val headerMap: Map<String, List<String>> = request.headers.toMultimap()

    val path: StringBuilder = StringBuilder(request.url.encodedPath)


    /**
     * Passes the first value of the given header to [action] and removes
     * the header from the new request builder.
     *
     * @return true if the header was present
     */
    fun consumeHeader(headerKey: String, action: (value: String) -> Unit): Boolean {

        return if (headerMap.containsKey(headerKey)) {
            // The non-null assertion holds because containsKey was checked above. Only the first
            // value reaches the action; any repeated values are dropped along with the header.
            val key = headerMap[headerKey]!!.first()
            action(key)
            builder.removeHeader(headerKey)
            true
        } else {
            false
        }

    }
}
