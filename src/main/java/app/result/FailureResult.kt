package app.result

import com.alsabex.api.retrofit.exception.GeneralServiceException

class FailureResult : ApiResult<Any?>() {
    @com.google.gson.annotations.SerializedName("failure")
    private var failure: GeneralServiceException? = null

    /**
     * Exposes the failure field, which is null until it is populated.
     */
    override val data: Any?
        get() {
            return failure
        }
}
