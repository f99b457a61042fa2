/*
 * Exposes the value under a JSON result key as the ApiResult payload, which is null when that key
 * is absent.
 */
package com.alsabex.api.retrofit.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import serviceresult.ApiResult

class WrappedResponse<T> @Keep constructor() : ApiResult<T>() {
    @SerializedName("result")
    private val result: T? = null

    override fun payload() = result
}
