/*
 * Gson model of a payment reply with code, errors, time, status, title, message and a button. Only
 * button, message, status and title have getters; every field defaults to null when its key is
 * missing.
 */
package app.purchase

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

data class EntertainerPaymentResponse(
    @SerializedName("code")
    private val code: Int? = null,
    @SerializedName("err")
    private val err: Array<String>? = null,
    @SerializedName("time")
    private val time: String? = null,
    @SerializedName("message")
    private val message: String? = null,
    @SerializedName("title")
    private val title: String? = null,
    @SerializedName("status")
    private val status: String? = null,
    @SerializedName("button")
    private val button: Action.Button? = null
) {

    /**
     * Button comes from the imported Action model, not from this package's Action, which defines
     * no Button.
     */
    fun getButton(): Action.Button? {
        return button
    }

    fun getMessage(): String? {
        return message
    }

    fun getStatus(): String? {
        return status
    }

    fun getTitle(): String? {
        return title
    }

}
