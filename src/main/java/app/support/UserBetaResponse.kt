/*
 * Gson model of a response that has a numeric status code and an optional result carrying the
 * isBeta and grpActive flags.
 */
package app.support

import com.google.gson.annotations.SerializedName

data class UserBetaResponse(
    @SerializedName("result")
    val result: Result?,
    @SerializedName("code")
    val statusCode: Int
){
    data class Result(
        @SerializedName("isBeta")
        val isBeta: Boolean,
        @SerializedName("grpActive")
        val grpActive: Boolean

    )
}
