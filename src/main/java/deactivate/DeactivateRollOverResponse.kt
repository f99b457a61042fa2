/*
 * Holds a JSON reply that Gson maps through the @SerializedName keys. It has a numeric code and a
 * Result, and the Result groups the request's Args, a Sub record and a Popup with one Button.
 */
package deactivate

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default. A key missing from the JSON therefore leaves its
 * property null.
 */
data class DeactivateRollOverResponse(
        @SerializedName("result") val result: Result? = null,
        @SerializedName("code") val code: Int? = null
) {
    data class Result(
            @SerializedName("args") val args: Args? = null,
            @SerializedName("sub") val sub: Sub? = null,
            @SerializedName("popup") val popup: Popup? = null
    ) {
        /**
         * Both identifiers are typed as strings, and nothing here parses them.
         */
        data class Args(
                @SerializedName("serviceInstanceNumber") val serviceInstanceNumber: String? = null,
                @SerializedName("msisdn") val msisdn: String? = null
        )

        /**
         * fromDate stays a raw string, and no date parsing happens in this model.
         */
        data class Sub(
                @SerializedName("fromDate") val fromDate: String? = null,
                @SerializedName("productId") val productId: String? = null,
                @SerializedName("recurrent") val recurrent: Boolean? = null
        )

        /**
         * The popup holds a title, a message and exactly one Button.
         */
        data class Popup(
                @SerializedName("button") val button: Button? = null,
                @SerializedName("title") val title: String? = null,
                @SerializedName("message") val message: String? = null
        ) {
            /**
             * The Button's Action is kept as deserialized, for whoever handles the tap.
             */
            data class Button(
                    @SerializedName("title") val title: String? = null,
                    @SerializedName("action") val action: Action? = null
            )
        }
    }
}
