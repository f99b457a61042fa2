package app.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields have defaults so a response missing them still deserializes, with status 0 and a
 * null result.
 */
data class PaymentResponse(
    @b_2("result") private var result: Result? = null,
    @b_2("status") private var status: Int = 0
) {
    data class Result(
        @b_2("payment_reference_id") private var paymentReferenceId: String,
        @b_2("uuid") private var uuid: String?,
        @b_2("gateway") private var gateway: String?,
        @b_2("message") private var message: String?,
        @b_2("action") private var action: String?,
        @b_2("action_object") private var actionObject: ActionObject?,
        @b_2("ref_num") private var refNum: String?,
        @b_2("url") private var url: String?
    )

    /**
     * secretKey and url are non-null, so a payload lacking either does not map to this type
     * cleanly.
     */
    data class ActionObject(
        @b_2("secret_key") private var secretKey: String,
        @b_2("publishable_key") private var publishableKey: String?,
        @b_2("url") private var url: String
    )
}
