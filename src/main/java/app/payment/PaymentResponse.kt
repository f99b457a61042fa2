/*
 * Gson model of a payment reply: a numeric status plus an optional result. The result carries the
 * payment reference id and several optional fields, among them a nested action_object. When result
 * and status are built from their Kotlin defaults they are null and 0.
 */
package app.payment

import com.google.gson.annotations.SerializedName

data class PaymentResponse(
    @SerializedName("result") private var result: Result? = null,
    @SerializedName("status") private var status: Int = 0
) {
    /**
     * Every field except paymentReferenceId is declared nullable, so a reply can omit any of the
     * other keys.
     */
    data class Result(
        @SerializedName("payment_reference_id") private var paymentReferenceId: String,
        @SerializedName("uuid") private var uuid: String?,
        @SerializedName("gateway") private var gateway: String?,
        @SerializedName("message") private var message: String?,
        @SerializedName("action") private var action: String?,
        @SerializedName("action_object") private var actionObject: ActionObject?,
        @SerializedName("ref_num") private var refNum: String?,
        @SerializedName("url") private var url: String?
    )

    /**
     * Nested under action_object: a secret key and a url, both declared non-null, and an optional
     * publishable key.
     */
    data class ActionObject(
        @SerializedName("secret_key") private var secretKey: String,
        @SerializedName("publishable_key") private var publishableKey: String?,
        @SerializedName("url") private var url: String
    )
}
