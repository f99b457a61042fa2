/*
 * A result whose payload is the exception Gson reads from "failure", or null when that field is
 * absent.
 */
package app.result

import com.alsabex.api.retrofit.exception.GeneralServiceException

class FailureResult : serviceresult.ApiResult<Any?>() {
    @com.google.gson.annotations.SerializedName("failure")
    private var failure: GeneralServiceException? = null

    override fun payload(): Any? {
        return failure
    }
}
