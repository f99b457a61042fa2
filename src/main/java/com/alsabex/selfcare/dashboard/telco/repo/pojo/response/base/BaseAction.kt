/*
 * Models an action that Gson decodes from JSON: a type string plus optional data whose nested
 * objects each map one JSON key. Every field except type is nullable, so absent keys stay null.
 * Gson can still leave type null despite its non-null declaration.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Base action
 */
data class BaseAction(
    @SerializedName("data") val data: ActionData?,
    @SerializedName("type") val type: String
): Serializable {
    /**
     * Both "popup_info" and "popup" decode to PopupInfo, so a payload may fill either field or
     * both.
     */
    data class ActionData(
        @SerializedName("deeplink") val deepLinkInfo: DeepLinkInfo?,
        @SerializedName("popup_info") val popupInfo: PopupInfo?,
        @SerializedName("share_on_ig") val shareOnIG: ShareOnIG?,
        @SerializedName("popup") val popup: PopupInfo?
    ): Serializable

    data class DeepLinkInfo(
        @SerializedName("link") val link: String?
    ): Serializable

    /**
     * Each nested class implements Serializable because serializing a BaseAction also writes out
     * the values it holds.
     */
    data class PopupInfo(
        @SerializedName("description") val description: String?,
        @SerializedName("enabled") val enabled: Boolean?,
        @SerializedName("id") val id: String?,
        @SerializedName("image_url") val imageUrl: String?,
        @SerializedName("popup_description") val popupDescription: String?,
        @SerializedName("popup_subtitle") val popupSubtitle: String?,
        @SerializedName("popup_title") val popupTitle: String?,
        @SerializedName("price") val price: String?,
        @SerializedName("subtitle") val subtitle: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("button") val button: Button?,
        @SerializedName("type") val type: String?
    ): Serializable

    data class ShareOnIG(
        @SerializedName("image_url") val imageUrl: String?,
        @SerializedName("format") val format: String?
    ): Serializable

    /**
     * The button's action uses the imported Action type, not BaseAction.
     */
    data class Button(
        @SerializedName("action") val action: Action?,
        @SerializedName("title") val title: String?
    ): Serializable
}
