package com.alsabex.api.model.settings

import app.analytics3.AnalyticsHolder
import com.alsabex.api.model.common.Action
import java.io.Serializable

/**
 * Every field is nullable, so a response missing any key still deserializes; callers must handle
 * null for each. Serializable lets the whole tree pass through Bundles, so every nested type must
 * also implement it.
 */
data class PlanSettingAddon(
    @iw.b_2("id") val id: String?,
    @iw.b_2("popup_subtitle") val popupSubtitle: String?,
    @iw.b_2("recipient_sin") val recipientSin: String?,
    @iw.b_2("setting_value") val settingValue: String?,
    @iw.b_2("setting_name") val settingName: String?,
    @iw.b_2("title") val title: String?,
    @iw.b_2("price") val price: String?,
    @iw.b_2("popup_description") val popupDescription: String?,
    @iw.b_2("popup_footer") val popupFooter: String?,
    @iw.b_2("product_action") val productAction: String?,
    @iw.b_2("popup_button") val popupButton: PopupButton?,
    @iw.b_2("popup_title") val popupTitle: String?,
    @iw.b_2("purchase_status") val updateStatus: UpdateStatus?
): AnalyticsHolder(), Serializable{
    data class PopupButton(
        @iw.b_2("title") val title: String?
    ): AnalyticsHolder(), Serializable
    /**
     * Outcome popups are chosen by result: purchaseSuccess after a successful update,
     * purchaseFailure otherwise; either may be absent.
     */
    data class UpdateStatus(
        @iw.b_2("purchase_success") val purchaseSuccess: PurchaseSuccessFailure?,
        @iw.b_2("purchase_failure") val purchaseFailure: PurchaseSuccessFailure?
    ): AnalyticsHolder(), Serializable
    data class PurchaseSuccessFailure(
        @iw.b_2("popup") val popup: Action.Popup?
    ): AnalyticsHolder(), Serializable
}
