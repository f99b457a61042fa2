/*
 * Gson-mapped model of a plan setting add-on. The keys of a JSON object fill the constructor
 * properties, and the nested popup button and purchase status objects are read into the inner
 * classes. Each class extends AnalyticsHolder and implements Serializable.
 */
package com.alsabex.api.model.settings

import com.google.gson.annotations.SerializedName
import app.analytics3.AnalyticsHolder
import com.alsabex.api.model.common.Action
import java.io.Serializable

/**
 * Every property is nullable, so a key missing from the JSON is left null rather than failing. The
 * property updateStatus is filled from the key purchase_status, not from a key of its own name.
 */
data class PlanSettingAddon(
    @SerializedName("id") val id: String?,
    @SerializedName("popup_subtitle") val popupSubtitle: String?,
    @SerializedName("recipient_sin") val recipientSin: String?,
    @SerializedName("setting_value") val settingValue: String?,
    @SerializedName("setting_name") val settingName: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("price") val price: String?,
    @SerializedName("popup_description") val popupDescription: String?,
    @SerializedName("popup_footer") val popupFooter: String?,
    @SerializedName("product_action") val productAction: String?,
    @SerializedName("popup_button") val popupButton: PopupButton?,
    @SerializedName("popup_title") val popupTitle: String?,
    @SerializedName("purchase_status") val updateStatus: UpdateStatus?
): AnalyticsHolder(), Serializable{
    data class PopupButton(
        @SerializedName("title") val title: String?
    ): AnalyticsHolder(), Serializable
    /**
     * Holds one object for each purchase result, success and failure, and both use the same type.
     */
    data class UpdateStatus(
        @SerializedName("purchase_success") val purchaseSuccess: PurchaseSuccessFailure?,
        @SerializedName("purchase_failure") val purchaseFailure: PurchaseSuccessFailure?
    ): AnalyticsHolder(), Serializable
    /**
     * Wraps the single popup value given for one purchase outcome.
     */
    data class PurchaseSuccessFailure(
        @SerializedName("popup") val popup: Action.Popup?
    ): AnalyticsHolder(), Serializable
}
