/*
 * Models the JSON reply that describes a TelleLin offer, parsed by Gson. A top-level code sits
 * beside a Data block with customer info, offer details, an enabled flag, base plan lines and the
 * user's state; offer details nest a Product with the popup texts. Everything below the top level
 * is nullable.
 */
package app.tellelin

import com.google.gson.annotations.SerializedName

data class TelleLinResponse(
    @SerializedName("code") var code: Int,
    @SerializedName("data") var data: Data?
) {
    /** The reply's result code (0 when it succeeded). */
    val status: Int get() = code

    data class Data(
        @SerializedName("customer_info") val customerInfo: CustomerInfo?,
        @SerializedName("offer_details") val offerDetails: OfferDetails?,
        @SerializedName("enabled") val enabled: Boolean?,
        @SerializedName("base_plan_details") val  basePlanDetails: List<String>?,
        /** The user's state on the plan, e.g. "subscribed". */
        @SerializedName("state") val state: String? = null
    )

    data class CustomerInfo(
        @SerializedName("name") val name: String?
    )

    data class OfferDetails(
        @SerializedName("subscription_title") val subscriptionTitle: String?,
        @SerializedName("product") val product: Product?,
        @SerializedName("susbcription_description") val susbcriptionDescription: String?,
        @SerializedName("price") val price: Double?,
        @SerializedName("total_price") val  totalPrice: Double?,
        @SerializedName("description") val description: String?,
        @SerializedName("validity") val validity: Long?,
        @SerializedName("title") val title: String?
    )

    /**
     * With every parameter defaulted, Kotlin also generates a no-argument constructor for this
     * class.
     */
    data class Product (

        @SerializedName("subtitle") var subtitle : String? = null,
        @SerializedName("title") var title : String? = null,
        @SerializedName("popup_subtitle") var popup_subtitle: String? = null,
        @SerializedName("id") var id: String? = null,
        @SerializedName("popup_title") var popup_title: String? = null,
        @SerializedName("popup_description") var pop_description: String? = null,
        @SerializedName("popup_footer") var popupFooter: String? = null,
        @SerializedName("price") var price: String? = null
    )
}
