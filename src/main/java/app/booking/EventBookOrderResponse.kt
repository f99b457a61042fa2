/*
 * Models Gson's parse of a booking order reply: the order id plus a payment debit outcome, which
 * may hold a follow-up action with its own request details. Every class nests in the one above it
 * and overrides equals, hashCode and toString by hand. Each pair compares and hashes the same
 * fields in the same order, so equal objects hash alike. Nullable fields count as equal when both
 * are null and add 0 to the hash.
 */
package app.booking

import com.google.gson.annotations.SerializedName

class EventBookOrderResponse(
    @SerializedName("order_id")
    var orderId: String,
    @SerializedName("payment_debit_response")
    var paymentDebitResponse: PaymentDebitResponse,
) {
    /**
     * Two responses match only when the order id and the whole nested debit response are equal,
     * down to the action object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventBookOrderResponse) return false

        if (orderId != other.orderId) return false
        if (paymentDebitResponse != other.paymentDebitResponse) return false

        return true
    }

    /**
     * Combines field hashes with the usual multiply-by-31 step, in the same field order that
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + paymentDebitResponse.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventBookOrderResponse(" +
                "orderId=$orderId, " +
                "paymentDebitResponse=$paymentDebitResponse" +
                ")"
    }

    /**
     * Fields sit in the body with defaults, so a reply lacking them reads as success false and
     * result null.
     */
    class PaymentDebitResponse {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentDebitResponse) return false

            if (success != other.success) return false
            if (result != other.result) return false

            return true
        }

        override fun hashCode(): Int {
            // A true flag hashes as 1, a false one as 0
            var result1 = if (success) 1 else 0
            // Example: success true with no result gives 31 * 1 + 0 = 31.
            result1 = 31 * result1 + (result?.hashCode() ?: 0)
            return result1
        }

        override fun toString(): String {
            return "PaymentDebitResponse(" +
                    "success=$success, " +
                    "result=$result" +
                    ")"
        }

        @SerializedName("success")
        var success: Boolean = false
        @SerializedName("result")
        var result: Result? = null

        /**
         * The action name and its object are both optional; equals treats two missing values as a
         * match.
         */
        class Result {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Result) return false

                if (action != other.action) return false
                if (actionObj != other.actionObj) return false

                return true
            }

            override fun hashCode(): Int {
                var result1 = action?.hashCode() ?: 0
                result1 = 31 * result1 + (actionObj?.hashCode() ?: 0)
                return result1
            }

            override fun toString(): String {
                return "Result(" +
                        "action=$action, " +
                        "actionObj=$actionObj" +
                        ")"
            }

            @SerializedName("action")
            var action: String? = null
            @SerializedName("action_obj")
            var actionObj: ActionObj? = null

            /**
             * Describes a request to make next: its type, URL, body and header map, all of them
             * required.
             */
            class ActionObj(
                @SerializedName("type")
                var type: String,
                @SerializedName("url")
                var url: String,
                @SerializedName("body")
                var body: String,
                @SerializedName("header")
                var header: Map<String, String>,
            ) {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is ActionObj) return false

                    if (type != other.type) return false
                    if (url != other.url) return false
                    if (body != other.body) return false
                    if (header != other.header) return false

                    return true
                }

                /**
                 * The header map's hash follows the Map contract, so the same entries in any order
                 * give the same hash.
                 */
                override fun hashCode(): Int {
                    var result1 = type.hashCode()
                    result1 = 31 * result1 + url.hashCode()
                    result1 = 31 * result1 + body.hashCode()
                    result1 = 31 * result1 + header.hashCode()
                    return result1
                }

                override fun toString(): String {
                    return "ActionObj(" +
                            "type=$type, " +
                            "url=$url, " +
                            "body=$body, " +
                            "header=$header" +
                            ")"
                }
            }
        }
    }
}
