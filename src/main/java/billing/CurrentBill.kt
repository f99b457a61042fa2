/*
 * Maps the current bill from JSON: an amount as Currency, a header string, a Footer with payment
 * details, and bills typed as the Bill nested in BillsTimelineResponse.
 */
package billing

import app.model2.Currency
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse
import com.google.gson.annotations.SerializedName

data class CurrentBill(
    @SerializedName("amount")
    val amount: Currency? = null,
    @SerializedName("footer")
    val footer: Footer? = null,
    @SerializedName("header")
    val header: String? = null,
    @SerializedName("bills")
    val bills: List<BillsTimelineResponse.Bill>? = null
)
