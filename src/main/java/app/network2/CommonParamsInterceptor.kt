/*
 * Rewrites each outgoing request before it is sent. GET requests get the service instance number
 * and a uuid added to the query, and the query is then rebuilt in sorted name order; POST form and
 * JSON bodies get a uuid field when they lack one. For v4/ and v1/ endpoints the URL then has its
 * language and region path segments swapped, and the User-Agent, X-AUTH and optional X-Enable-Auth
 * headers are set. rewriteRequest is public and reads the session key on every call, so
 * TokenRefreshAuthenticator can run it again on the tagged request after storing a new key.
 */
package app.network2

import android.net.Uri
import com.alsabex.selfcare.v2.bonus.view.BonusLabelItem
import app.prefs.AppConfig
import app.prefs.UserPreferences
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.Locale

@Instrumented
class CommonParamsInterceptor(val userAgent: String, val credentialsPreferences: AppConfig) :
    Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = rewriteRequest(chain.request())
        return chain.proceed(request)
    }

    @Throws(IOException::class)
    fun rewriteRequest(req: Request): Request {
        var request = req
        val builder: Request.Builder = request.newBuilder()
        var strUrl = request.url.toString()
        val headerQueryNeeded = StringBuilder("")
        // compareTo with ignoreCase returns zero only on a case-insensitive match, so both get and
        // GET take this branch.
        if ("GET".compareTo(request.method, ignoreCase = true) == 0) {
            val serviceInstanceNumber: String = UserPreferences.getInstance().serviceInstanceNumber
            // With an empty service instance number, neither sin nor uuid is added and the URL
            // keeps its own parameters.
            if (!serviceInstanceNumber.isEmpty()) {
                // Integrate SIN if available
                val urlBuilder: HttpUrl.Builder = request.url.newBuilder()
                // An existing uuid is kept, so running this again on the tagged request does not
                // add a second uuid.
                if (!request.url.queryParameterNames.contains("uuid")) // Add global UUID, if not explicitily set
                    urlBuilder.addQueryParameter("uuid", BonusLabelItem.freshId().toString())
                val httpUrl: HttpUrl = urlBuilder.addQueryParameter("sin", serviceInstanceNumber).build()
                val builder: Request.Builder = request.newBuilder().url(httpUrl)
                request = if (builder !is Request.Builder) builder.build() else OkHttp3Instrumentation.build(
                    builder
                )
                strUrl = request.url.toString()
            }
            val size: Int = request.url.querySize
            // Runs only when every parameter name is distinct, because queryParameter returns just
            // the first value for a name; for example ?b=2&a=1 becomes ?a=1&b=2. Otherwise the
            // query stays inside strUrl as it was.
            if (size > 0 && request.url.queryParameterNames.size == size) {
                var counter = 0
                val it: Iterator<String> =
                    request.url.queryParameterNames.sorted()
                        .iterator()
                while (it.hasNext()) {
                    val name = it.next()
                    val value: String? =
                        request.url.queryParameter(name)
                    if (counter++ == 0) {
                        headerQueryNeeded.append("?" + name + "=" + Uri.encode(value))
                    } else {
                        headerQueryNeeded.append("&" + name + "=" + Uri.encode(value))
                    }
                }
                // the query is appended again later from headerQueryNeeded
                strUrl = strUrl.replace("?${request.url.encodedQuery}", "")
            }
        } else if ("POST".compareTo(request.method, ignoreCase = true) == 0) {
            val originalBody: RequestBody? = request.body
            // A body with unknown length (-1) or zero length is left as it is; only the URL and
            // headers change.
            if (originalBody != null && originalBody.contentLength() > 0L) {
                if ("${originalBody.contentType()}".contains("application/x-www-form-urlencoded")) {
                    var isUUIDAdded: Boolean = false
                    val formBodyNew: FormBody.Builder = FormBody.Builder()
                    // The cast relies on a form content type always coming from a FormBody.
                    val originalForm: FormBody = request.body as FormBody
                    for (j in 0 until originalForm.size) {
                        val name: String = originalForm.name(j)
                        // addEncoded copies the stored encoded values unchanged, so they are not
                        // encoded a second time.
                        formBodyNew.addEncoded(name, originalForm.value(j))
                        if (name == "uuid") isUUIDAdded = true
                    }
                    if (!isUUIDAdded) formBodyNew.add(
                        "uuid",
                        BonusLabelItem.freshId().toString()
                    )
                    builder.post(formBodyNew.build())
                } else if ("${originalBody.contentType()}".contains("application/json")) {
                    val buffer = okio.Buffer()
                    originalBody.writeTo(buffer)
                    var orignalBodyString: String = buffer.readUtf8()
                    try {
                        // A body that is not a JSON object, such as a top-level array, throws
                        // here; the error is logged and the original text is sent unchanged.
                        val jobj: JSONObject = JSONObject(orignalBodyString)
                        if (!jobj.has("uuid")) jobj.put(
                            "uuid",
                            BonusLabelItem.freshId().toString()
                        )
                        orignalBodyString = JSONObjectInstrumentation.toString(jobj)
                    } catch (ex: Exception) {
                        timber.log.Timber.e(
                            "body is invalid JSONObject, must be a JSONArray"
                        )
                    }
                    val newRequest: RequestBody =
                        RequestBody.create(originalBody.contentType(), orignalBodyString)
                    builder.post(newRequest)
                    buffer.skip(buffer.size)
                }
                val buffer = okio.Buffer()
                originalBody.writeTo(buffer)
                buffer.readUtf8()
                buffer.skip(buffer.size)
            }
        }
        // The sorted query is appended only when the GET branch built one; otherwise strUrl
        // already holds the full URL.
        if (headerQueryNeeded.length > 0) builder.url(strUrl + headerQueryNeeded) else builder.url(
            strUrl
        )
        if ((strUrl.contains("api/v3/discover")
                    || strUrl.contains("v1/api/marketplace")
                    || strUrl.contains("api/v3/user-service")
                    || strUrl.contains("v1/mobile/layout/help/list")
                    || strUrl.contains("v4/") || strUrl.contains("sphere"))
        ) {
            if (headerQueryNeeded.length > 0) builder.url(strUrl + headerQueryNeeded) else builder.url(
                strUrl
            )
        }
        if (strUrl.contains("v4/") || strUrl.contains("v1/")) {
            // URLs containing api/v3/user-service keep their path even when they also contain v4/
            // or v1/.
            if (!strUrl.contains("api/v3/user-service")) {
                // Example with Indonesian reported as in: .../api/v4/en/sg/x becomes
                // .../api/v4/id/sg/x, then .../api/v4/id/id/x, and with no v1/ or discover the
                // /api is removed, giving .../v4/id/id/x.
                val `val`: String = Locale.getDefault().language
                val cc = "id"
                // the device reports Indonesian as "in"
                var fcc = `val`
                if (cc == "id" && `val` == "in") {
                    fcc = "id"
                }
                var urlNeeded: String =
                    (strUrl.replace("/en/", "/" + fcc + "/")
                        .toString())
                urlNeeded =
                    (urlNeeded.replace("/sg/", "/id/").toString())
                if (!urlNeeded.contains("v1/") && !urlNeeded.contains("discover")) {
                    urlNeeded = (urlNeeded.replace(
                        "/api",
                        ""
                    )
                        .toString())
                }

                if (headerQueryNeeded.length > 0) builder.url(urlNeeded + headerQueryNeeded) else builder.url(
                    urlNeeded
                )
            }
        }


        // Base Header info
        builder.header("User-Agent", userAgent)
        // X-AUTH is read fresh from AppConfig on every call, so a rebuilt request carries the key
        // that TokenRefreshAuthenticator stored.
        val apiKey: String = credentialsPreferences.sessionKey
        builder.header("X-AUTH", apiKey)
        if (credentialsPreferences.isAuthEnabled) {
            builder.header("X-Enable-Auth", "true")
        }
        builder.tag(request) // kept so TokenRefreshAuthenticator can rebuild the request after a refresh

        return OkHttp3Instrumentation.build(builder)
    }
}
