/*
 * Holds bill payment fields under their JSON keys; all of them are nullable, yet each must be
 * passed explicitly.
 */
package billing

import com.google.gson.annotations.SerializedName

data class BillPaymentRequest(
    @SerializedName("creditCap")
    val creditCap: Boolean?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("uuid")
    val uuid: Long?,
    @SerializedName("invoiceId")
    val invoiceId: String?
)
