package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "order_id" maps to cardId. Only orderReference is readable outside the class.
 */
data class SphereOrderConfirmation(
        @SerializedName("order_id")
        private val cardId: String?,

        @SerializedName("order_ref")
        val orderReference: String?,

        @SerializedName("code")
        private val code: Int,

        @SerializedName("message")
        private val errorMsg: String?,

        @SerializedName("time")
        private val time: String?,

        @SerializedName("err")
        private val err: List<String?>?
) {
    /** The id of the order, sent as "order_id". */
    val orderId: String?
        get() = cardId

    /** The sphere id of the user the order was placed for, sent as "sphere_id". */
    @SerializedName("sphere_id")
    val sphereId: String? = null
}
