package serviceresult

import com.alsabex.api.http.exception.TransportLevelException
import com.google.gson.annotations.SerializedName

/**
 * A reply whose "error" object (code, message, title) is turned into a TransportLevelException.
 */
class ErrorWrappedServiceResult : ApiResult<Exception>() {
    @SerializedName("error")
    private val error: ErrorBody? = null

    override fun payload(): Exception =
        TransportLevelException(error?.code ?: errorCode, error?.message ?: "", error?.title)

    class ErrorBody(
        @SerializedName("code") val code: Int? = null,
        @SerializedName("message") val message: String? = null,
        @SerializedName("title") val title: String? = null
    )
}
