/*
 * Models the pending-bill JSON response for Gson. Summary holds bill details, a message, payment
 * options and a help button. Each of these is a small title-bearing type, except the help button,
 * which wraps an Action from the common API model. All parameters default to null, so absent keys
 * give null and every level needs null checks before use.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PendingBill(
        @SerializedName("summary")
        val summary: Summary? = null
) : Serializable{
        data class PaymentOptions(

            @SerializedName("cvs")
            val cvs: Cvs? = null,

            @SerializedName("credit_card")
            val creditCard: CreditCard? = null,

            @SerializedName("add_credit_card")
	    val addcreditCard: AddCreditCard? = null
         ) : Serializable

        data class Cvs(
            @SerializedName("title")
            val title: String? = null
        ): Serializable

        data class CreditCard(
		@SerializedName("title")
		val title: String? = null
        ): Serializable

	data class AddCreditCard(
		@SerializedName("title")
		val title: String? = null
	): Serializable

        data class BillDetails(

                @SerializedName("amount")
                val amount: String? = null,

                @SerializedName("title")
                val title: String? = null
        ): Serializable
        data class Summary(

                @SerializedName("bill_details")
                val billDetails: BillDetails? = null,

                @SerializedName("message")
                val message: String? = null,

                @SerializedName("payment_options")
                val paymentOptions: PaymentOptions? = null,

                @SerializedName("help_button")
                val helpButton: HelpButton? = null
        ): Serializable {
                data class HelpButton(

                        @SerializedName("action")
                        val action: Action? = null
                ):Serializable
        }
}
