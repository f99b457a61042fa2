/*
 * Models a server-sent action as a type string plus a Data container with many optional slots, and
 * JSON keys map onto properties through Gson's SerializedName. Several nested types hold further
 * Actions: Button.action, FullScreenBanner.clickableAction and BonusPopup.actions. So one Action
 * can describe a tree of follow-up actions that share these same types. Every class implements
 * Serializable, so a whole tree can go through Java serialization. The plain classes carry
 * hand-written equals, hashCode and toString in the data-class pattern, so they compare by value
 * like their data-class siblings.
 */
package com.alsabex.api.model.common

import app.analytics3.AnalyticsHolder
import com.alsabex.api.model.common.actions.Toggle
import com.alsabex.api.model.common.actions.Zendesk
import com.alsabex.api.model.settings.PlanSettingAddon
import com.alsabex.api.model.settings.PlanUpdatePopup
import com.alsabex.api.model.shop.DiscountAddon
import com.alsabex.api.model.shop.ProductVariantsItem
import com.alsabex.api.model.shop.Subscription
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import settings.SettingsOptionsSetRequest
import settingsupdate.SettingsUpdate

/**
 * As a data class, only type and data count for equals, hashCode, toString and copy. The payload
 * property is declared in the body, so two Actions that differ only in payload are equal, and
 * copy() drops the payload back to null.
 */
data class Action(
    @SerializedName("type")
    val type: String?,
    @SerializedName("data")
    val data: Data? = Data.DEFAULT
) : AnalyticsHolder(), Serializable {

    /** Extra details a pay action carries: the bill it pays (a bill id of 0 means none). */
    @SerializedName("payload")
    val payload: Payload? = null

    /**
     * Wraps the bill details, so a missing "bill_info" key leaves billInfo null rather than
     * failing.
     */
    data class Payload(
        @SerializedName("bill_info")
        val billInfo: BillInfo? = null
    ) : Serializable

    data class BillInfo(
        @SerializedName("bill_id")
        val billId: Long = 0L
    ) : Serializable

    /**
     * Every parameter has a default, so Kotlin also emits a no-arg constructor and Data() is the
     * all-null instance. Both "product_popup" and "bundle_product_popup" fill productPopup.
     * reinstateAction and terminateAction are typed Any, so their contents reach callers untyped.
     */
    data class Data(
        @SerializedName("zendesk")
        val zendesk: Zendesk? = null,
        @SerializedName("web_view")
        val web_view: WebView? = null,
        @SerializedName("image_banner")
        val image_banner: ImageBanner? = null,
        @SerializedName("popup")
        val popup: Popup? = null,
        @SerializedName("popupV2")
        val popupV2: Popup? = null,
        @SerializedName("deeplink")
        val deepLink: DeepLink? = null,
        @SerializedName("referral_share")
        val referralShare: ReferralShare? = null,
        @SerializedName("share_on_ig")
        val shareOnIG: ShareOnIG? = null,
        @SerializedName("product_purchase_popup")
        val productPurchasePopup: ProductPurchasePopup? = null,
        @SerializedName(value = "product_popup", alternate = ["bundle_product_popup"])
        val productPopup: DiscountAddon? = null,
        @SerializedName("products")
        val variantProducts: List<ProductVariantsItem>? = null,
        @SerializedName("subscription")
        val subscription: Subscription? = null,
        @SerializedName("widget_visibility")
        val widgetVisibility: WidgetVisibility? = null,
        @SerializedName("full_screen_banner")
        val fullScreenBanner: FullScreenBanner? = null,
        @SerializedName("payment_popup")
        val paymentPopup: PaymentPopup? = null,
        @SerializedName("bonus_popup")
        val bonusPopup: BonusPopup? = null,
        @SerializedName("action_reinstate")
        val reinstateAction: Any? = null,
        @SerializedName("action_terminate")
        val terminateAction: Any? = null,
        @SerializedName("toggle")
        val toggle: Toggle? = null,
        @SerializedName("settings_popup")
        val settingPopup: PlanSettingAddon? = null,
        @SerializedName("plan_update_popup")
        val planUpgradePopup: PlanUpdatePopup? = null,
        @SerializedName("settings_update")
        val settingsUpdate: SettingsUpdate? = null,
        @SerializedName("settings_options_update")
        val settingsOptionsUpdate: SettingsOptionsSetRequest? = null,
        @SerializedName("toggle_carrier_billing")
        val toggleCarrierBilling: ToggleCarrierBilling? = null,
        @SerializedName("activate_subscription")
        val activateSubscription: ActivateSubscription? = null
    ) : Serializable {
        /** The web_view payload, under the name its callers use. */
        val webView: WebView? get() = web_view

        companion object {
            /**
             * NONE is just a typed null. For example, Action("x") gets data == DEFAULT, but
             * Action("x", Data.NONE) gets data == null, so callers must still null-check data.
             */
            val NONE: Data? = null
            /**
             * A single shared instance, and it is equal to any other Data() by data-class
             * equality.
             */
            val DEFAULT = Data()
        }
    }

    /**
     * Serializable, like its siblings. A Data holding a non-null ActivateSubscription can pass
     * through Java serialization, for example in an Intent or a Bundle.
     */
    data class ActivateSubscription(
        @SerializedName("body")
        var body: Body
    ) : Serializable {
        /**
         * Both ids are non-null vars, so a Body built in Kotlin always has them and holders may
         * replace them after construction.
         */
        data class Body(
            @SerializedName("accountId")
            var accountId: String,
            @SerializedName("productId")
            var productId: String
        ) : Serializable
    }

    /**
     * The body is untyped, so whatever JSON arrives under "body" is kept as is.
     */
    data class ToggleCarrierBilling(
        @SerializedName("body")
        var body: Any? = null
    ) : Serializable

    class FullScreenBanner(
        @SerializedName("image_url")
        var imageUrl: String? = null,
        @SerializedName("clickable_action")
        var clickableAction: Action? = null
    ) : Serializable {
        /**
         * Equality recurses into clickableAction, which compares by Action's data-class equals and
         * through it the whole nested Data.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FullScreenBanner) return false

            if (imageUrl != other.imageUrl) return false
            if (clickableAction != other.clickableAction) return false

            return true
        }

        override fun hashCode(): Int {
            // This is the usual 31-based hash, where a null field counts as 0, so a banner with
            // both fields null hashes to 0, consistent with equals.
            var result = imageUrl?.hashCode() ?: 0
            result = 31 * result + (clickableAction?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "FullScreenBanner(imageUrl=$imageUrl, clickableAction=$clickableAction)"
        }
    }

    /**
     * The link field is a var, unlike its siblings, so it can be rewritten after parsing.
     * needsXauth is a nullable Boolean with three states, so callers must decide what null means.
     */
    data class WebView(
        @SerializedName("url")
        val url: String?,
        @SerializedName("link")
        var link: String?,
        @SerializedName("exit_url")
        val exitUrl: String?,
        @SerializedName("needs_xauth")
        val needsXauth: Boolean?
    ) : Serializable

    class ImageBanner(
        @SerializedName("deeplink")
        var deeplink: String? = null,
        @SerializedName("fullscreen_image_url")
        var fullscreen_image_url: String? = null
    ) : Serializable {
        /**
         * Compares the same two fields that hashCode mixes, so equal banners always hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageBanner) return false

            if (deeplink != other.deeplink) return false
            if (fullscreen_image_url != other.fullscreen_image_url) return false

            return true
        }

        override fun hashCode(): Int {
            var result = deeplink?.hashCode() ?: 0
            result = 31 * result + (fullscreen_image_url?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ImageBanner(deeplink=$deeplink, fullscreen_image_url=$fullscreen_image_url)"
        }
    }

    /**
     * Like Action, it extends AnalyticsHolder. Both buttons are of type Button, each may carry its
     * own Action, and so a popup can chain to further actions.
     */
    data class Popup(
        @SerializedName("button")
        val button: Button? = null,
        @SerializedName("textButton")
        val textButton: Button? = null,
        @SerializedName("subtitle")
        val subtitle: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("description")
        val description: String? = null
    ) : AnalyticsHolder(), Serializable

    /**
     * Both fields lack defaults, so a DeepLink built in Kotlin must name title and link, even as
     * null.
     */
    data class DeepLink(
        @SerializedName("title")
        val title: String?,
        @SerializedName("link")
        val link: String?
    ) : Serializable

    /**
     * The fields are vals initialised to null with no constructor, so only a reflective JSON
     * parser can fill them. Serializable, like the ShareOnIG it holds.
     */
    class ReferralShare : Serializable {
        @SerializedName("referral_message")
        val referralMessage: String? = null

        @SerializedName("referral_code")
        val referralCode: String? = null

        @SerializedName("share_on_ig")
        val shareOnIG: ShareOnIG? = null
        /**
         * The shareOnIG field is compared by ShareOnIG's data-class equals, so a nested share
         * block with a different message makes the two objects unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReferralShare) return false

            if (referralMessage != other.referralMessage) return false
            if (referralCode != other.referralCode) return false
            if (shareOnIG != other.shareOnIG) return false

            return true
        }

        override fun hashCode(): Int {
            var result = referralMessage?.hashCode() ?: 0
            result = 31 * result + (referralCode?.hashCode() ?: 0)
            result = 31 * result + (shareOnIG?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ReferralShare(message=$referralMessage, code=$referralCode, shareOnIG=$shareOnIG)"
        }
    }

    /**
     * The defaults for message_text_color and text_top_alignment_percent apply when those
     * arguments are omitted. Because every parameter has a default, the no-arg constructor exists
     * too, and that constructor starts from the same defaults.
     */
    data class ShareOnIG(
        @SerializedName("image_url")
        val link: String? = null,
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("message_text_color")
        val message_text_color: String? = "FFFFFF",
        @SerializedName("text_top_alignment_percent")
        val text_top_alignment_percent: Double? = 32.55
    ) : Serializable

    /**
     * The requestMeta string is kept opaque here and is never parsed or checked.
     */
    class ProductPurchasePopup : Serializable {
        @SerializedName("request_meta")
        var requestMeta: String? = null
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductPurchasePopup) return false

            if (requestMeta != other.requestMeta) return false

            return true
        }

        /**
         * Returns 0 when requestMeta is null, which matches equals treating two null metas as
         * equal.
         */
        override fun hashCode(): Int {
            return requestMeta?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ProductPurchasePopup(requestMeta=$requestMeta)"
        }
    }

    /**
     * Both fields are nullable, so a button may have a title with no action or an action with no
     * title.
     */
    data class Button(
        @SerializedName("title")
        val title: String?,
        @SerializedName("action")
        val action: Action?
    ) : Serializable

    /**
     * The id is a non-null var with no default, so Kotlin callers must supply it.
     */
    data class WidgetVisibility(
        @SerializedName("id")
        var id: String
    ) : Serializable

    /**
     * The popupAction field is a val set to null with no constructor, so only reflective parsing
     * gives it a value.
     */
    class PaymentPopup : Serializable {
        @SerializedName("popupAction")
        val popupAction: PopupAction? = null
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentPopup) return false

            if (popupAction != other.popupAction) return false

            return true
        }

        override fun hashCode(): Int {
            return popupAction?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "PaymentPopup(popupAction=$popupAction)"
        }


        /**
         * The SerializedName values on the constants map the JSON strings "outstanding" and
         * "credit_cap" to these constants, so renaming a constant does not change the wire format.
         */
        enum class PopupAction {
            @SerializedName("outstanding")
            OUTSTANDING_BILL,

            @SerializedName("credit_cap")
            CREDIT_CAP,
        }
    }


    class BonusPopup : Serializable {
        @SerializedName("bonusId")
        var bonusId: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("description")
        var description: String? = null

        @SerializedName("shareOnIgImageUrl")
        var shareToIgUrl: String? = null

        @SerializedName("popupAction")
        var popupAction: PopupAction? = null

        @SerializedName("actions")
        var actions: List<Action>? = null

        /**
         * The actions list is left out of equals and hashCode, so two bonus popups that differ
         * only in their actions compare equal and hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BonusPopup) return false

            if (bonusId != other.bonusId) return false
            if (title != other.title) return false
            if (description != other.description) return false
            if (shareToIgUrl != other.shareToIgUrl) return false
            if (popupAction != other.popupAction) return false

            return true
        }

        override fun hashCode(): Int {
            var result = bonusId?.hashCode() ?: 0
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (shareToIgUrl?.hashCode() ?: 0)
            result = 31 * result + (popupAction?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "BonusPopup(bonusId=$bonusId, title=$title, description=$description, shareToIgUrl=$shareToIgUrl, popupAction=$popupAction)"
        }


        /**
         * This enum is separate from PaymentPopup.PopupAction despite the shared name, so the two
         * enums' values are not interchangeable, and "birthday_bonus" is its only mapped string.
         */
        enum class PopupAction {
            @SerializedName("birthday_bonus")
            BIRTHDAY_BONUS,
        }
    }
}
