package deactivate

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable with a null default, so missing keys parse without error.
 */
data class DeactivateRollOverResponse(
        @b_2("result") val result: Result? = null,
        @b_2("code") val code: Int? = null
) {
    data class Result(
            @b_2("args") val args: Args? = null,
            @b_2("sub") val sub: Sub? = null,
            @b_2("popup") val popup: Popup? = null
    ) {
        data class Args(
                @b_2("serviceInstanceNumber") val serviceInstanceNumber: String? = null,
                @b_2("msisdn") val msisdn: String? = null
        )

        /**
         * fromDate stays a raw string; it is not parsed here.
         */
        data class Sub(
                @b_2("fromDate") val fromDate: String? = null,
                @b_2("productId") val productId: String? = null,
                @b_2("recurrent") val recurrent: Boolean? = null
        )

        /**
         * The popup's button carries its own title and Action, separate from the popup title.
         */
        data class Popup(
                @b_2("button") val button: Button? = null,
                @b_2("title") val title: String? = null,
                @b_2("message") val message: String? = null
        ) {
            data class Button(
                    @b_2("title") val title: String? = null,
                    @b_2("action") val action: Action? = null
            )
        }
    }
}
