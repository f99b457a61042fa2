/*
 * Turns the result of each call into typed exceptions. Before sending, it refuses to go ahead
 * while the stored CommonHelpers.lastError still has an open block window, and it checks
 * connectivity. After sending, it buffers the body: checkBody rejects a 200 that has no body, a
 * 403 becomes InvalidUserException, and checkStatus maps every other code outside 200, 201 and 204
 * to an HTTP status exception, which is detailed when the body parses as ErrorResponse. Host
 * lookup failures become ServerNotFoundException, and other I/O failures become NetworkException.
 */
package app.network

import com.alsabex.api.http.exception.HttpStatusDetailedException
import com.alsabex.api.http.exception.HttpStatusException
import com.alsabex.api.http.exception.InvalidUserException
import com.alsabex.api.http.exception.NetworkException
import com.alsabex.api.http.exception.NoConnectionException
import com.alsabex.api.http.exception.ServerNotFoundException
import com.alsabex.selfcare.AmApplication
import app.common.CommonHelpers
import network.error.ErrorResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.HttpURLConnection.HTTP_CREATED
import java.net.HttpURLConnection.HTTP_OK
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.Calendar
import java.util.TimeZone
import logging.Logger2
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.BufferedSource
import org.json.JSONException
import app.http.request.NetworkUtils

class ErrorResponseInterceptor() : Interceptor {

    @Throws(HttpStatusException::class, HttpStatusDetailedException::class)
    fun checkStatus(response: Response, responseBody: String?) {
        val statusCode = response.code
        val receivedResponseMs = response.receivedResponseAtMillis
        val sentRequestMs = response.sentRequestAtMillis


        if (!(statusCode == HTTP_OK || statusCode == HTTP_CREATED || statusCode == HttpURLConnection.HTTP_NO_CONTENT)) {
            // With no body there is nothing to parse, so only the status code can be reported.
            if (responseBody.isNullOrBlank()) {
                throw HttpStatusException(statusCode, "Unexpected HTTP(S) result: $response")
            }

            var errorDetails: ErrorResponse? = null
            if (statusCode != HttpURLConnection.HTTP_NO_CONTENT) {

                try {
                    errorDetails = ErrorResponse(responseBody)

                } catch (anyExc: JSONException) {
                    errorDetails = null

                }


            }
            if (errorDetails == null) {

                throw HttpStatusException(statusCode, "Unexpected HTTP(S) result: " + response)

            } else {

                val exception = HttpStatusDetailedException(statusCode, "Unexpected HTTP(S) result: " + response, errorDetails)


                //if this is being thrown after a 503, and the SDK has recorded a last exception, then keep updating the last exception so we block for that duration.
                if (exception.httpCode == HttpURLConnection.HTTP_UNAVAILABLE && CommonHelpers.lastError != null) {
                    CommonHelpers.lastError = exception
                }

                throw exception
            }

        }
    }

    /**
     * Ensures that a 200 response comes with a body.
     * @throws HttpStatusException if the status code is 200 and the body is missing
     */
    @Throws(HttpStatusException::class)
    fun checkBody(response: Response, responseBody: String?) {
        val statusCode = response.code
        // Both the body object and its decoded text are checked, because the text is null whenever
        // the body is null.
        if (statusCode == HTTP_OK && response.body == null) {
            throw HttpStatusException(statusCode, "Unexpected empty response body")
        } else if (statusCode == HTTP_OK && responseBody == null) {
            throw HttpStatusException(statusCode, "Unexpected empty response body")
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var canRetry = true
        val now = Calendar.getInstance()
        now.timeZone = TimeZone.getTimeZone("UTC")
        val currentTime = now.timeInMillis
        val lastError = CommonHelpers.lastError
        // A blockUntil of 0 means no block. Otherwise calls are refused until the clock passes it:
        // with blockUntil 5000, a call at 5000 is still refused and a call at 5001 goes ahead.
        if (lastError != null && lastError.blockUntil != 0L) {
            canRetry = currentTime > lastError.blockUntil
        }

        if (!canRetry) {
            throw CommonHelpers.lastError as HttpStatusDetailedException
        }

        // Once the window has passed, the stored error is cleared so later calls are no longer
        // blocked by it.
        CommonHelpers.lastError = null

        //check and see if the phone has internet access

        val phoneHasInternet = NetworkUtils.isConnected(AmApplication.appContext)

        // Failing here avoids a network attempt when the device reports no connection.
        if (!phoneHasInternet) {
            throw NoConnectionException()
        }

        val request = chain.request()
        try {

            // try the request
            val response = chain.proceed(request)

            if (response.code != HTTP_OK) {
                Logger2.tag("LegacySentinel").warn(request.url.toString() + " + Code: " + response.code)

            }
            val responseBody = response.body
            val source: BufferedSource? = responseBody?.source()
            // The whole body is read into the source's buffer and then read through a clone. The
            // original bytes stay unread, so the caller can still consume response.body after
            // these checks.
            source?.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
            val buffer: Buffer? = source?.buffer

            val responseBodyCloneString: String? = buffer?.clone()?.readString(Charset.forName("UTF-8"))

            val code = response.code

            checkBody(response, responseBodyCloneString)
            // A 403 is tested before checkStatus so it surfaces as InvalidUserException rather
            // than as a generic status error.
            if (code == HttpURLConnection.HTTP_FORBIDDEN) {
                throw InvalidUserException()
            }

            checkStatus(response, responseBodyCloneString)

            return response


        } catch (h1: UnknownHostException) {
            Logger2.tag("LegacySentinel").warn("Http Method failed ${h1.message}")
            throw ServerNotFoundException()

        } catch (e: IOException) {
            Logger2.tag("LegacySentinel").warn("Http Method failed ${e.message}")
            throw NetworkException(e)

        }
    }

}
