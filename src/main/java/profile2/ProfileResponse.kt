/*
 * Gson model of a profile response, split into sections for billing address, personal details,
 * payment card, insurance and device purchase. Most sections pair a header string with a nested
 * data object. Every property is nullable, so any section missing from the payload parses as null
 * rather than failing. The purchase section's button carries a shared Action type alongside its
 * title.
 */
package profile2

import com.alsabex.api.model.account.AddressModel
import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName
import insurance.InsurancePoliciesAndPartnersModel

data class ProfileResponse(
    @SerializedName("billing_address") val billing_address: BillingAddress?,
    @SerializedName("code") val code: Int?,
    @SerializedName("payment_details") val paymentDetails: PaymentDetails?,
    @SerializedName("personal_details") val personal_details: PersonalDetails?,
    @SerializedName("insurance_details") val insurancePoliciesAndPartnersModel: InsurancePoliciesAndPartnersModel?,
    @SerializedName("purchase_device")val purchaseDevice : PurchaseDevice?
) {
    data class BillingAddress(
        @SerializedName("data") val billingData: AddressModel?,
        @SerializedName("header") val header: String?
    )

    data class PersonalDetails(
        @SerializedName("data") val personalData: PersonalData?,
        @SerializedName("header") val header: String?
    )

    /**
     * Several JSON keys differ from the property names: directory_listing_active fills
     * directory_listing, while number_change_available and portin_available fill the is-prefixed
     * flags.
     */
    data class PersonalData(
        @SerializedName("app_picture") val app_picture: String?,
        @SerializedName("country_code") val country_code: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("nickname") val nickname: String?,
        @SerializedName("phone_number") val phone_number: String?,
        @SerializedName("directory_listing_active") val directory_listing: Boolean?,
        @SerializedName("number_change_available") val isChangeNumberAvailable: Boolean?,
        @SerializedName("portin_available") val isPortInAvailable: Boolean?,
        @SerializedName("esim") val esim: ESim?
    )

    /**
     * Both fields are nullable, so a missing eligible key yields null rather than false; check it
     * explicitly before treating the user as ineligible.
     */
    data class ESim(
        @SerializedName("eligible") val eligible: Boolean?,
        @SerializedName("redirect_link") val eSimUrl: String?
    )

    data class PaymentDetails(
        @SerializedName("data") val paymentData: PaymentData?,
        @SerializedName("header") val header: String?,
        @SerializedName("title") val title: String?
    )

    /**
     * cardNumber holds only the last_four_digits value. It is a var, like type, so both can change
     * after parsing. type is declared in the body, outside the constructor, so it is left out of
     * equals, hashCode, copy and toString.
     */
    data class PaymentData(
        @SerializedName("icon_url") val icon_url: String?,
        @SerializedName("last_four_digits") var cardNumber: String?
    ) {
        /** The card's pay type ("paytype", as in the dashboard's credit card block). */
        @SerializedName("paytype") var type: String? = null
    }

    data class PurchaseDevice(
        @SerializedName("header") val header: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("button") val button: Button?
    )

    data class Button(
        @SerializedName("title")val title :String?,
        @SerializedName("action") val action : Action?
    )
}
