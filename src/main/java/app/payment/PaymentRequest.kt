package app.payment

import com.google.gson.annotations.SerializedName as b_2
import java.math.BigDecimal

/**
 * Serialized names come from the annotations, so renaming properties does not change the payload.
 */
data class PaymentRequest(

    @b_2("txn_id")
    private val txnID: String,

    @b_2("service_instance_number")
    private val serviceInstanceNumber: String?,

    @b_2("amount")
    private val amount: BigDecimal,

    @b_2("currency")
    private val currency: String?,

    @b_2("instrument_data")
    private val instrumentData: InstrumentData
) {
    data class InstrumentData(
        @b_2("redirect_url")
        private val redirectUrl: String
    )
}
