/*
 * Gson request body for starting a payment: a transaction id, the amount as a BigDecimal, an
 * optional service instance number and currency, and nested instrument data. SerializedName fixes
 * the snake_case JSON keys.
 */
package app.payment

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class PaymentRequest(

    @SerializedName("txn_id")
    private val txnID: String,

    @SerializedName("service_instance_number")
    private val serviceInstanceNumber: String?,

    @SerializedName("amount")
    private val amount: BigDecimal,

    @SerializedName("currency")
    private val currency: String?,

    @SerializedName("instrument_data")
    private val instrumentData: InstrumentData
) {
    /**
     * Serialized under instrument_data as an object holding only redirect_url.
     */
    data class InstrumentData(
        @SerializedName("redirect_url")
        private val redirectUrl: String
    )
}
