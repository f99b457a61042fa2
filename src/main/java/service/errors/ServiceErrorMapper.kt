/*
 * Turns a Throwable from a Retrofit call into a GeneralServiceException that can be shown to the
 * user. toServiceException passes an existing GeneralServiceException through unchanged, tries
 * parseError on an HttpException, and otherwise builds a message from string resources. parseError
 * reads the HTTP error body either as a typed Gson response or by probing well-known JSON keys,
 * and also maps TransportLevelException. The ServiceErrorMapper object exposes the same functions
 * as static methods for Java callers.
 */
package service.errors

import android.content.Context
import com.alsabex.api.http.exception.TransportLevelException
import com.alsabex.api.retrofit.exception.GeneralServiceException
import com.alsabex.api.retrofit.response.WrappedResponse
import com.alsabex.selfcare.id.R
import com.google.gson.Gson
import java.lang.reflect.Type
import java.net.UnknownHostException
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import app.result.FailureResult
import serviceresult.ApiResult
import retrofit2.HttpException

fun Throwable.toServiceException(context: Context): GeneralServiceException =
    when {
        this is GeneralServiceException -> this
        // parseError runs with its default format of -1, so the body is probed by key; a body with
        // none of the four keys gives null, which falls back to defaultError.
        this is HttpException -> parseError() ?: defaultError(context)
        this is UnknownHostException -> {
            // Code -1 is used for every error built here rather than read from a response body.
            GeneralServiceException(
                -1,
                message = context.getString(R.string.data_loading_error_no_internet_message_body),
                title = context.getString(R.string.data_loading_error_no_internet_message_title),
                description = context.getString(R.string.data_loading_error_message_footer)
            )
        }
        else -> defaultError(context)
    }

fun defaultError(context: Context) = GeneralServiceException(
    -1,
    message = context.getString(R.string.data_loading_error_message_body),
    title = context.getString(R.string.data_loading_error_message_title),
    description = context.getString(R.string.data_loading_error_message_footer)
)

/**
 * A non-negative [format] reads the error body as a typed response; otherwise the
 * raw JSON is searched for a "result", "error", "failure" or "response" object.
 */
fun Throwable.parseError(
    format: Int = -1
): GeneralServiceException? {
    // Assigned from inside the runCatching lambda, so it stays null when no branch matches or
    // parsing throws.
    var serviceException: GeneralServiceException? = null
    if (this is HttpException) {
        // A missing response or error body makes the safe call skip parsing, and the function
        // returns null.
        val errBody = response()?.errorBody()

        // A body that isn't JSON (an HTML gateway page, an empty body) leaves the result null.
        errBody?.runCatching {
            if (format > -1) {
                val typeToken: Type = when (format) {
                    1 -> TypeToken.getParameterized(FailureResult::class.java).type
                    else -> TypeToken.getParameterized(
                        WrappedResponse::class.java,
                        GeneralServiceException::class.java
                    ).type
                }
                // Format 1 reads the body as FailureResult; any other non-negative value reads it as
                // a WrappedResponse of GeneralServiceException.
                val extract: ApiResult<GeneralServiceException?> =
                    Gson().fromJson(
                        errBody.source().buffer.readUtf8(),
                        typeToken
                    )

                // The type check also rejects a null payload, so a body with no payload yields
                // null.
                serviceException = if (extract.payload is GeneralServiceException) {
                    extract.payload
                } else {
                    null
                }
            } else {
                // The body is read as one JSON object; a non-object body gives null.
                val jsonObject =
                    JSONObject(errBody.source().buffer.readUtf8())


                // Keys are tried in the order result, error, failure, response, and the first
                // non-null key decides the outcome. For {"result": "ok", "error": {...}} the
                // result branch is taken, optJSONObject returns null because the value is not an
                // object, nothing is assigned, and null is returned without ever looking at
                // "error".
                when {
                    !jsonObject.isNull("result") -> {
                        jsonObject.optJSONObject("result")?.apply {
                            // The code comes from "code", then "error_code", then -1;
                            // {"error_code": 42} gives 42.
                            val code = optInt(
                                "code",
                                optInt(
                                    "error_code",
                                    -1
                                )
                            )
                            // title and description become null when absent, while message uses
                            // the org.json default and becomes an empty string.
                            val title = optString("title", null)
                            val description = optString("description", null)
                            val message = optString("message")
                            serviceException =
                                GeneralServiceException(
                                    code,
                                    title,
                                    description,
                                    message
                                )
                        }
                    }
                    !jsonObject.isNull("error") -> {
                        jsonObject.optJSONObject("error")?.apply {
                            val code = optInt(
                                "code",
                                optInt(
                                    "error_code",
                                    -1
                                )
                            )
                            val title = optString("title", null)
                            val description = optString("description", null)
                            val message = optString("message")
                            serviceException =
                                GeneralServiceException(
                                    code,
                                    title,
                                    description,
                                    message
                                )
                        }
                    }
                    !jsonObject.isNull("failure") -> {
                        jsonObject.optJSONObject("failure")?.apply {
                            // Unlike the result and error branches, failure reads no "error_code"
                            // fallback.
                            val code = optInt("code", -1)
                            val title = optString("title", null)
                            val description = optString("description", null)
                            val message = optString("message")
                            serviceException =
                                GeneralServiceException(
                                    code,
                                    title,
                                    description,
                                    message
                                )
                        }
                    }
                    !jsonObject.isNull("response") -> {
                        jsonObject.optJSONObject("response")?.apply {
                            val code = optInt("code", -1)
                            val description = optString("description", null)
                            // In this branch the message comes from the "error" key and no title
                            // is set.
                            val message = optString("error")
                            serviceException =
                                GeneralServiceException(
                                    code,
                                    null,
                                    description,
                                    message
                                )
                        }
                    }
                    else -> Unit
                }
            }
        }
    } else if (this is TransportLevelException) {
        // The exception message serves as both message and description; a null message becomes an
        // empty string for message but stays null for description.
        serviceException = GeneralServiceException(
            -1,
            message = message ?: "",
            title = errorTitle,
            description = message
        )
    } else if (this is GeneralServiceException) {
        serviceException = this
    }
    return serviceException
}

/** The functions above, for callers that name them through the file (ServiceErrorMapper.x). */
object ServiceErrorMapper {
    @JvmStatic
    fun toServiceException(throwable: Throwable, context: Context) = throwable.toServiceException(context)

    @JvmStatic
    fun defaultError(context: Context) = service.errors.defaultError(context)

    @JvmStatic
    fun parseError(throwable: Throwable, format: Int = -1) = throwable.parseError(format)

    /** As parseError with the default format. */
    @JvmStatic
    fun parseErrorOrNull(throwable: Throwable) = runCatching { throwable.parseError() }.getOrNull()
}
