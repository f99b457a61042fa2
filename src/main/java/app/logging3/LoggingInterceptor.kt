/*
 * Logs each HTTP call through the OkHttp chain as one JSON object with request, response and
 * exception sections. The request section is built before the call proceeds: method, path,
 * protocol, body type and length, masked headers and the body, parsed as JSON where possible. If
 * proceeding throws, the log is written with an empty response and the exception text, and the
 * exception is thrown again. Otherwise status, timing, size, masked headers and an end marker are
 * added, and the log is written before the response is returned.
 */
package app.logging3

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.LinkedTreeMap

import logging.Logger2

import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

import okhttp3.Connection
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import okio.Buffer
import okio.BufferedSource
import okio.GzipSource

class LoggingInterceptor : Interceptor {

    @SuppressWarnings("deprecation", "unused","TooGenericExceptionCaught")
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Null when the chain has no connection, so the protocol entry is then left out.
        val connection: Connection? = chain.connection()
        val instantRequest: Request = chain.request()
        val instantRequestBody: RequestBody? = instantRequest.body
        val headers: Headers = instantRequest.headers
        val completeLog = JsonObject()
        val additionalData = JsonObject()
        val requestLog = JsonObject()
        val exceptionLog = JsonObject()
        val responseData = JsonObject()
        val responseDataHeaders = JsonObject()
        val requestDataHeaders = JsonObject()
        requestLog.addProperty("request_method", instantRequest.method)
        // Only the encoded path is logged; host and query string are not.
        requestLog.addProperty("request_url", instantRequest.url.encodedPath ?: "")
        if (connection != null) {
            val protocol = connection.protocol()
            protocol?.let {
                requestLog.addProperty("connection_protocol", protocol.toString())
            }
        }
        if (instantRequestBody != null) {
            val contentType = instantRequestBody.contentType()
            contentType?.let {
                requestLog.addProperty("content_type",contentType.toString())
            }
        }
        instantRequestBody?.let {
            requestLog.addProperty("content_length",instantRequestBody.contentLength().toString())
        }

        var i = 0
        val count = headers.size
        while (i < count) {
            val name = headers.name(i)
            // Authorization, proxy and cookie headers, matched case-insensitively, are logged as a
            // mask. A name that repeats ends up as a single entry holding whatever headers[name]
            // returns, because each pass overwrites the same property.
            requestDataHeaders.addProperty(name, if (isSensitiveHeader(name)) "██" else headers[name])
            ++i
        }
        requestLog.add("request_headers", requestDataHeaders)

        // The body is copied into a local buffer for inspection; its charset is UTF-8 unless the
        // content type names another.
        val buffer = Buffer()
        instantRequestBody?.writeTo(buffer)
        var charset: Charset? = UTF8
        val contentType = instantRequestBody?.contentType()
        if (contentType != null) {
            charset = contentType.charset(charset)
        }
        // Bodies that look binary leave request_body out of the log entirely.
        if (isPlaintext(buffer)) {
            val responseString = if (charset != null) buffer.clone().readString(charset) else JsonObject().toString()
            val responseMap :MutableMap<String,Any>  = LinkedTreeMap()
            try {
                // JSON arrays and objects are logged as structure, and text that fails to parse is
                // logged as a plain string. A JSON primitive or null matches neither branch, so
                // the map stays empty and null is added as request_body.
                val je: JsonElement? = JsonParser.parseString(responseString)
                if (je is JsonArray) {
                    responseMap["request_body"] = je.asJsonArray
                } else if (je is JsonObject) {
                    responseMap["request_body"] = je.asJsonObject
                }
            } catch (e: JsonSyntaxException) {
                responseMap["request_body"] = JsonPrimitive(responseString)
            }
            val requestBody: JsonElement? = responseMap["request_body"] as JsonElement?
            requestLog.add("request_body",requestBody)
        }

        // Timing covers only the proceed call, from just before it until it returns.
        val startNs = System.nanoTime()
        var response: Response
        try {
            response = chain.proceed(instantRequest)
        } catch (e: Exception) {
            // On failure the partial log is still written, with an empty response section, before
            // the same exception is thrown again to the caller.
            exceptionLog.addProperty("exception", "<-- HTTP FAILED: $e")
            completeLog.add("request", requestLog)
            completeLog.add("response", responseData)
            completeLog.add("exception", exceptionLog)
            Logger2.log(15,"$completeLog")
            throw e
        }

        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        val responseBody = response.body
        // For example, 512 becomes "512-byte" and -1 becomes "unknown-length". With no body the
        // value is null, so body_size is logged as the text null.
        val contentLength = responseBody?.contentLength()?.run { if (this!=-1L) "$this-byte" else "unknown-length" }
        responseData.addProperty("response_code",response.code)
        responseData.addProperty("total_time","$tookMs ms")
        responseData.addProperty("body_size", contentLength.toString())
        val headers2: Headers = response.headers
        var i2 = 0
        val count2 = headers2.size
        while (i2 < count2) {
            val name = headers2.name(i2)
            responseDataHeaders.addProperty(name, if (isSensitiveHeader(name)) "██" else headers2.get(name).toString())

            i2++
        }
        responseData.add("response_headers", responseDataHeaders)

        // Non-HEAD requests only get the plain end marker; the body inspection below runs only for
        // HEAD requests.
        if (instantRequest.method != "HEAD") {
            additionalData.addProperty("end","<-- END HTTP")
        } else{
            val contentEncoding: String? = response.headers.get("Content-Encoding")
            // A missing, identity or gzip encoding leads to buffering for inspection; any other
            // encoding just records that the body was omitted.
            if (contentEncoding == null
                || contentEncoding.equals("identity", ignoreCase = true)
                || contentEncoding.equals("gzip", ignoreCase = true)
            ) {
                val source: BufferedSource? = responseBody?.source()
                // Requesting Long.MAX_VALUE bytes buffers the whole body inside the source without
                // consuming it, so the caller can still read the response.
                source?.request(java.lang.Long.MAX_VALUE)
                var buffer2: Buffer? = source?.buffer
                // Checks Content-Encoding on the request headers. When it is gzip, a clone of the
                // buffered bytes is inflated into a new buffer, leaving the source's buffer
                // intact.
                if ("gzip".equals(
                        headers.get("Content-Encoding"),
                        ignoreCase = true
                    )
                ) {
                    var gzippedResponseBody: GzipSource? = null
                        try {
                            if (buffer2!=null)
                                gzippedResponseBody = GzipSource(buffer2.clone())
                            buffer2 = Buffer()
                            if (gzippedResponseBody!=null)
                                buffer2.writeAll(gzippedResponseBody)
                        } finally {
                            // Closed in finally so the gzip source is released even when inflating
                            // throws.
                            gzippedResponseBody?.close()
                        }
                    }
                responseBody?.contentType()?.charset(UTF8)
                if (buffer2 != null) {
                    // A binary-looking body returns here, so completeLog is not written for that
                    // call.
                    if (!isPlaintext(buffer2)) {
                        additionalData.addProperty("end", "<-- END HTTP (binary ${buffer2.size}-byte body omitted)")
                        return response
                    }
                }


            } else {
                additionalData.addProperty("end", "<-- END HTTP (encoded body omitted)")
            }
        }

        completeLog.add("request", requestLog)
        completeLog.add("response", responseData)
        completeLog.add("exception", exceptionLog)
        // The response section is already referenced by completeLog, so attaching additional_data
        // now still shows up in the logged output.
        responseData.add("additional_data", additionalData)
        Logger2.log(15,"$completeLog")

        return response
    }

    companion object {

        /**
         * Default charset for body text when the content type names none.
         */
        val UTF8: Charset = Charset.forName("UTF-8")

        private val SENSITIVE_HEADERS = listOf("Authorization", "Proxy-Authorization", "Cookie", "Set-Cookie")

        private fun isSensitiveHeader(name: String): Boolean {
            return SENSITIVE_HEADERS.any { it.equals(name, ignoreCase = true) }
        }

        /**
         * Inspects at most the first 64 bytes and 16 code points without consuming the buffer; a
         * 10-byte buffer has all 10 copied. Any control character other than whitespace, such as
         * NUL, marks the data as binary, while tabs and newlines pass.
         */
        fun isPlaintext(buffer: Buffer): Boolean {
            try {
                val prefix = Buffer()
                val byteCount = buffer.size
                buffer.copyTo(prefix, 0, if (byteCount < 64) byteCount else 64)
                for (i in 0..15) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint: Int = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                return false // Truncated UTF-8 sequence.
            }
        }
    }
}
