package com.alsabex.api.model.settings

import app.analytics3.AnalyticsHolder
import java.io.Serializable

/**
 * Nests itself through planUpdatePopup, so a response can chain popups to any depth; each level
 * may be null, which ends the chain. Reuses the nested types of PlanSettingAddon.
 */
data class PlanUpdatePopup(
    @iw.b_2("plan_update_popup") val planUpdatePopup: PlanUpdatePopup?,
    @iw.b_2("popup_footer") val popupFooter: String?,
    @iw.b_2("price") val price: String?,
    @iw.b_2("purchase_status") val purchaseStatus: PlanSettingAddon.UpdateStatus?,
    @iw.b_2("popup_subtitle") val popupSubtitle: String?,
    @iw.b_2("popup_description") val popupDescription: String?,
    @iw.b_2("popup_button") val popupButton: PlanSettingAddon.PopupButton?,
    @iw.b_2("id") val id: String?,
    @iw.b_2("product_action") val productAction: String?,
    @iw.b_2("title") val title: String?,
    @iw.b_2("popup_title") val popupTitle: String?,
): AnalyticsHolder(), Serializable
