/*
 * Maps a bill footer from JSON: an invoice id, text fields and grouped payment options.
 * PaymentOptions nests one object per option, and only Cvs carries an Action, while the two credit
 * card entries hold just a title.
 */
package billing

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

data class Footer(
    @SerializedName("invoiceId")
    val invoiceId: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("disclaimer")
    val disclaimer: String? = null,
    @SerializedName("payment_options")
    val paymentOptions: PaymentOptions? = null
) {
    /**
     * credit and addCredit read the credit_card and add_credit_card keys, so their Kotlin names
     * differ from the JSON.
     */
    data class PaymentOptions(
        @SerializedName("cvs")
        val cvs: Cvs? = null,
        @SerializedName("credit_card")
        val credit: CreditCard? = null,
        @SerializedName("add_credit_card")
        val addCredit: AddCreditCard? = null
    )

    data class Cvs(
        @SerializedName("action")
        val action: Action? = null,
        @SerializedName("title")
        val title: String? = null
    )

    data class CreditCard(
        @SerializedName("title")
        val title: String? = null
    )

    data class AddCreditCard(
        @SerializedName("title")
        val title: String? = null
    )
}
