/*
 * Models the JSON reply to a TelleLin purchase for Gson: a top-level code plus a result holding
 * the request arguments, the resulting subscription and a popup with title, message, button and
 * action. Every field is nullable, so absent keys come back null and callers must check each
 * level.
 */
package app.tellelin

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

data class BuyTelleLinResponse (
    @SerializedName("result") val result : Result?,
    @SerializedName("code") val code : Int?
) {
    data class Result (

        @SerializedName("args") val args : Args?,
        @SerializedName("sub") val sub : Sub?,
        @SerializedName("popup") val popup : Popup?
    ){
        data class Args (

            @SerializedName("serviceInstanceNumber") val serviceInstanceNumber : String?,
            @SerializedName("msisdn") val msisdn : String?
        )


        data class Sub (

            @SerializedName("fromDate") val fromDate : String?,
            @SerializedName("productId") val productId : String?,
            @SerializedName("recurrent") val recurrent : Boolean?
        )



        data class Popup (

            @SerializedName("button") val button : Button?,
            @SerializedName("title") val title : String?,
            @SerializedName("message") val message : String?,
            @SerializedName("action") val action : Action?
        ){
            data class Button(
                @SerializedName("title") val title : String?
            )
        }


    }
}
