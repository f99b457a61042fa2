/*
 * Gson model for a contact broadcast reply. It carries a success flag, a status code string, an
 * error block with its own numeric code, and an optional result that holds a reward title.
 */
package app.contact.model

import com.google.gson.annotations.SerializedName

data class BroadcastContactResponse(
        @SerializedName("success") val success:Boolean,
        @SerializedName("error") val error: Error,
        @SerializedName("result") val result: Result?,
        @SerializedName("code") val code:String
){
    data class Error (
            @SerializedName("code") val code:Int,
            @SerializedName("title") val title:String?,
            @SerializedName("message") val message:String?
    )

    data class Result(
            @SerializedName("reward_title") val rewardTitle:String?
    )
}
