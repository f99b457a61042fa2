package com.alsabex.api.model.shop

import app.analytics3.AnalyticsHolder
import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A discounted add-on offered in a product popup: its texts, price, call to action, the consents
 * to accept before buying, any bundled products, and what to track when the purchase succeeds,
 * fails or is cancelled.
 */
data class DiscountAddon(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("detail") val detail: String? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("total_amount") val totalAmount: String? = null,
    @SerializedName("action") val action: String? = null,
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("product_action") val productAction: String? = null,
    @SerializedName("popup_title") val popupTitle: String? = null,
    @SerializedName("popup_subtitle") val popupSubTitle: String? = null,
    @SerializedName("popup_description") val popupDescription: String? = null,
    @SerializedName("popup_footer") val popupFooter: String? = null,
    @SerializedName("button") val button: Button? = null,
    @SerializedName("learn_more") val learnMore: Button? = null,
    @SerializedName("cancel") val cancel: Cancel? = null,
    @SerializedName("bundle_products") val bundleProducts: List<DiscountAddon>? = null,
    @SerializedName("terms_and_conditions") val termsAndConditions: List<PurchaseConsent>? = null,
    @SerializedName("purchase_status") val purchaseStatus: ProductPurchaseStatus? = null
) : AnalyticsHolder(), Serializable {

    data class Button(
        @SerializedName("title") val title: String? = null,
        @SerializedName("action") val action: Action? = null
    ) : AnalyticsHolder(), Serializable

    /** What is tracked when the popup is closed without buying. */
    data class Cancel(
        @SerializedName("title") val title: String? = null
    ) : AnalyticsHolder(), Serializable

    /** A consent shown with a check box; its title is a link when it has an action. */
    data class PurchaseConsent(
        @SerializedName("title") val title: String = "",
        @SerializedName("action") val action: Action? = null
    ) : AnalyticsHolder(), Serializable

    data class ProductPurchaseStatus(
        @SerializedName("purchase_success") val purchaseSuccess: PurchaseSuccess? = null,
        @SerializedName("purchase_failure") val purchaseFailure: PurchaseFailure? = null
    ) : AnalyticsHolder(), Serializable

    data class PurchaseSuccess(
        @SerializedName("popup") val popup: Action.Popup? = null
    ) : AnalyticsHolder(), Serializable

    data class PurchaseFailure(
        @SerializedName("popup") val popup: Action.Popup? = null
    ) : AnalyticsHolder(), Serializable
}
