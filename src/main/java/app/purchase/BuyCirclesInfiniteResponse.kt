/*
 * Gson model of a purchase response holding a code and a result with args, a subscription and a
 * popup. Only the path from result to popup, and on to its title, message, button and actions, has
 * getters; code, args and sub are parsed but have no accessor here. Every field is nullable with a
 * null default, so a missing JSON key leaves it null and callers must check each step.
 */
package app.purchase

import app.purchase.Action
import com.google.gson.annotations.SerializedName

data class BuyCirclesInfiniteResponse(
    @SerializedName("result")
    private val result: Result? = null,
    @SerializedName("code")
    private val code: Int? = null
) {
    fun getResult(): Result? {
        return result
    }

    /**
     * This Result is nested and separate from the top-level Result in this package, which wraps
     * popup_info instead.
     */
    data class Result(
        @SerializedName("args")
        private val args: Args? = null,
        @SerializedName("sub")
        private val sub: Sub? = null,
        @SerializedName("popup")
        private val popup: Popup? = null
    ) {
        fun getPopup(): Popup? {
            return popup
        }

        /**
         * Args and Sub have no getters, so their values show only through the generated toString
         * and equals.
         */
        data class Args(
            @SerializedName("serviceInstanceNumber")
            private val serviceInstanceNumber: String? = null,
            @SerializedName("msisdn")
            private val msisdn: String? = null
        )

        data class Sub(
            @SerializedName("fromDate")
            private val fromDate: String? = null,
            @SerializedName("productId")
            private val productId: String? = null,
            @SerializedName("recurrent")
            private val recurrent: Boolean? = null
        )

        data class Popup(
            @SerializedName("button")
            private val button: Button? = null,
            @SerializedName("title")
            private val title: String? = null,
            @SerializedName("message")
            private val message: String? = null,
            @SerializedName("action")
            private val action: Action? = null
        ) {
            /**
             * The popup's own action and its button's action are separate fields, and either may
             * be null independently.
             */
            fun getAction(): Action? {
                return action
            }

            fun getButton(): Button? {
                return button
            }

            fun getMessage(): String? {
                return message
            }

            fun getTitle(): String? {
                return title
            }

            /**
             * Button pairs a title with its own action, both nullable.
             */
            data class Button(
                @SerializedName("title")
                private val title: String? = null,
                @SerializedName("action")
                private val action: Action? = null
            ) {
                fun getTitle(): String? {
                    return title
                }

                fun getAction(): Action? {
                    return action
                }
            }

        }

    }

}
