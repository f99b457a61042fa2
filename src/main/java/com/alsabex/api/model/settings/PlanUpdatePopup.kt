/*
 * Gson-mapped popup model for a plan update. It reuses the button and purchase status types from
 * PlanSettingAddon, extends AnalyticsHolder and implements Serializable.
 */
package com.alsabex.api.model.settings

import com.google.gson.annotations.SerializedName
import app.analytics3.AnalyticsHolder
import java.io.Serializable

/**
 * The plan_update_popup key holds another object of this same type, which can in turn hold
 * another. All properties are nullable, so absent keys stay null.
 */
data class PlanUpdatePopup(
    @SerializedName("plan_update_popup") val planUpdatePopup: PlanUpdatePopup?,
    @SerializedName("popup_footer") val popupFooter: String?,
    @SerializedName("price") val price: String?,
    @SerializedName("purchase_status") val purchaseStatus: PlanSettingAddon.UpdateStatus?,
    @SerializedName("popup_subtitle") val popupSubtitle: String?,
    @SerializedName("popup_description") val popupDescription: String?,
    @SerializedName("popup_button") val popupButton: PlanSettingAddon.PopupButton?,
    @SerializedName("id") val id: String?,
    @SerializedName("product_action") val productAction: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("popup_title") val popupTitle: String?,
): AnalyticsHolder(), Serializable
