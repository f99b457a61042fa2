/*
 * Signs outgoing requests. It collects the parameters into a canonical string, hashes that string
 * with MD5 together with the access token and session key, and puts the token and signature into
 * the URL path. GET requests get the service instance number added and their query rebuilt in
 * sorted order. POST requests contribute their sorted form fields, the length of the largest
 * multipart part, or the raw body text. Certain endpoints then override the signed URL, v4/ and
 * v1/ URLs get their language segment rewritten, and the same headers as in
 * CommonParamsInterceptor are set.
 */
package app.network2

import android.net.Uri
import app.prefs.AppConfig
import app.prefs.UserPreferences
import com.alsabex.api.ezkrypt.DigestAlgorithm
import com.alsabex.api.ezkrypt.Digester
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.util.Locale
import java.util.TreeMap

@Instrumented
class SignedRequestInterceptor(val userAgent: String, val credentialsPreferences: AppConfig) :
    Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        request = signRequest(request)
        return chain.proceed(request)
    }

    @Throws(IOException::class)
    fun signRequest(req: Request): Request {
        var request = req
        val builder: Request.Builder = request.newBuilder()
        // A null or empty access token turns signing off, and the URL is then set without key or
        // signature segments.
        val apiKey: String? = credentialsPreferences.accessToken
        // Holds the raw decoded values that get hashed, while headerQueryNeeded holds the
        // URI-encoded query that goes back into the URL; for ?b=2&a=1 they become a=1;b=2 and
        // ?a=1&b=2.
        val paramsStringBuilder = StringBuilder()
        var strUrl = request.url.toString()
        val headerQueryNeeded = StringBuilder("")
        if ("GET".compareTo(request.method, ignoreCase = true) == 0) {
            val serviceInstanceNumber: String = UserPreferences.getInstance().serviceInstanceNumber
            // Unlike CommonParamsInterceptor, no uuid is added here; only sin is appended.
            if (!serviceInstanceNumber.isEmpty()) {
                val urlBuilder: HttpUrl.Builder = request.url.newBuilder().addQueryParameter(
                    "sin", serviceInstanceNumber
                )
                val httpUrl = urlBuilder.build()
                val builder: Request.Builder = request.newBuilder().url(httpUrl)
                request = if (builder !is Request.Builder) builder.build() else OkHttp3Instrumentation.build(
                    builder
                )
                strUrl = request.url.toString()
            }
            val size: Int = request.url.querySize
            // When a name repeats, both builders stay empty, so the query adds nothing to the
            // signed string and stays in strUrl.
            if (size > 0 && request.url.queryParameterNames.size == size) {
                var i = 0
                val it: Iterator<String> = request.url.queryParameterNames.sorted().iterator()
                while (it.hasNext()) {
                    val counter = i++
                    val name = it.next()
                    val value: String? = request.url.queryParameter(name)
                    if (counter == 0) {
                        paramsStringBuilder.append("$name=$value")
                        headerQueryNeeded.append("?" + name + "=" + Uri.encode(value))
                    } else {
                        paramsStringBuilder.append(";$name=$value")
                        headerQueryNeeded.append("&" + name + "=" + Uri.encode(value))
                    }
                }
                // the query is appended again later from headerQueryNeeded
                strUrl = strUrl.replace("?${request.url.encodedQuery}", "")
            }
        } else if ("POST".compareTo(request.method, ignoreCase = true) == 0) {
            val body: RequestBody? = request.body
            if (body != null && body.contentLength() > 0L) {
                val postedData: String
                val mediaType: MediaType? = body.contentType()
                val subType: String? = mediaType?.subtype
                if (mediaType != null && mediaType == "application/x-www-form-urlencoded".toMediaTypeOrNull()) {
                    val form: FormBody = request.body as FormBody
                    // A repeated field name keeps only its last value, and TreeMap then orders the
                    // names, so fields b=2 and a=1 sign as a=1;b=2.
                    val formMap = LinkedHashMap<String, String>()
                    for (j in 0 until form.size) {
                        formMap[form.name(j)] = form.value(j)
                    }
                    val orderedMap: TreeMap<String, String> =
                        TreeMap<String, String>(formMap)
                    val strBuilder = StringBuilder()
                    var formData = ""
                    try {
                        for (o in orderedMap.entries) {
                            strBuilder.append(o.key).append("=").append(o.value).append(";")
                        }
                        formData = strBuilder.toString()
                        if (formData.endsWith(";")) formData = formData.dropLast(1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    postedData = formData
                } else if (subType != null && subType == "form-data") {
                    val multipart: MultipartBody = request.body as MultipartBody
                    // Only the byte length of the largest part is signed, not its content. On a
                    // tie the earlier part wins, and a body with no parts signs the text null.
                    var largestPart: MultipartBody.Part? = null
                    val it: Iterator<MultipartBody.Part> = multipart.parts.iterator()
                    if (it.hasNext()) {
                        largestPart = it.next()
                        if (it.hasNext()) {
                            var maxSize: Long = largestPart.body.contentLength()
                            do {
                                val part: MultipartBody.Part = it.next()
                                val partSize: Long = part.body.contentLength()
                                if (maxSize < partSize) {
                                    largestPart = part
                                    maxSize = partSize
                                }
                            } while (it.hasNext())
                        }
                    }
                    postedData = largestPart?.body?.contentLength().toString()
                } else {
                    // Other content types, such as JSON, sign the whole body read as UTF-8.
                    val buffer = okio.Buffer()
                    body.writeTo(buffer)
                    postedData = buffer.readUtf8()
                    buffer.skip(buffer.size)
                }
                paramsStringBuilder.append(postedData)
            }
        }

        if (!apiKey.isNullOrEmpty()) {
            // signature = md5(md5(params);apiKey;sessionKey)
            val sessionKey: String = credentialsPreferences.sessionKey
            val paramsString = paramsStringBuilder.toString()
            val paramsHash = Digester.digest(paramsString.toByteArray(), DigestAlgorithm.MD5)
            val signature = Digester.digest(
                (paramsHash + ";" + apiKey + ";" + sessionKey).toByteArray(),
                DigestAlgorithm.MD5
            )
            // For example, .../path?a=1 is sent as .../path, then the token and the signature as
            // path segments, then /?a=1.
            if (headerQueryNeeded.length > 0) builder.url(strUrl + "/" + apiKey + "/" + signature + "/" + headerQueryNeeded)
            else builder.url(strUrl + "/" + apiKey + "/" + signature)
            // These checks run in order and each replaces the URL set before it. Refresh and
            // gcm/set URLs carry only the token, while register, auth and card status URLs carry
            // neither; all of them drop the sorted query.
            if (strUrl.contains("registration/refresh")) {
                builder.url(strUrl + "/" + apiKey)
            }
            if (strUrl.contains("registration/register")
                || strUrl.contains("registration/auth")
                || strUrl.contains("update/creditcard/status")
            ) {
                builder.url(strUrl)
            }
            if (strUrl.contains("gcm/set")) {
                builder.url(strUrl + "/" + apiKey)
            }
        } else if (headerQueryNeeded.length > 0) {
            builder.url(strUrl + headerQueryNeeded)
        } else {
            builder.url(strUrl)
        }
        // && binds tighter than ||, so every URL with v4/ is rewritten and the user-service
        // exclusion applies only to v1/ URLs. The URL set here replaces the signed one, which
        // drops the token and signature segments; /sg/ is not mapped here.
        if (strUrl.contains("v4/") || strUrl.contains("v1/") && !strUrl.contains("api/v3/user-service")) {
            val urlNeeded = strUrl.replace("/en/", "/" + Locale.getDefault().language.let { if (it == "in") "id" else it } + "/")
                .replace("/api", "")
            if (headerQueryNeeded.length > 0) builder.url(urlNeeded + headerQueryNeeded) else builder.url(urlNeeded)
        }

        builder.header("User-Agent", userAgent)
        val authKey: String = credentialsPreferences.sessionKey
        // X-AUTH uses the session key, while the path signature uses the access token.
        builder.header("X-AUTH", authKey)
        if (credentialsPreferences.isAuthEnabled) {
            builder.header("X-Enable-Auth", "true")
        }
        builder.tag(request)
        return OkHttp3Instrumentation.build(builder)
    }
}
