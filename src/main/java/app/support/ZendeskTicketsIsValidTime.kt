/*
 * Gson model with an integer response code and an optional result in which the allow flag sits
 * beside its own string code.
 */
package app.support

import com.google.gson.annotations.SerializedName

data class ZendeskTicketsIsValidTime(
    @SerializedName("code")
    val code: Int,
    @SerializedName("result")
    val result: Result?

)   {

    data class Result(
        @SerializedName("allow")
        val allow: Boolean,

        @SerializedName("code")
        val code: String
    )

}
