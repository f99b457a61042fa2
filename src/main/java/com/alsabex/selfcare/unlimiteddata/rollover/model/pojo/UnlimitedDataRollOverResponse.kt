/*
 * Describes the JSON body of the unlimited data rollover screen as Gson-mapped data classes: the
 * outer response holds a header, carousel banners, a data breakdown, subscribe and unsubscribe
 * buttons with popup details, a share button, an overlay and footer text. Gson fills each field
 * from the key in its SerializedName annotation, not from the property name, so a property can be
 * renamed without changing the JSON key it reads. Every property is nullable and defaults to null,
 * so an absent key or a JSON null leaves null, and readers must null-check at each level.
 */
package com.alsabex.selfcare.unlimiteddata.rollover.model.pojo

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, which lets
 * Gson build an instance first and then set only the keys present.
 */
data class UnlimitedDataRollOverResponse(

        @SerializedName("unsubscribe_button")
        var unsubscribeButton: UnsubscribeButton? = null,

        @SerializedName("subscribe_button")
        var subscribeButton: SubscribeButton? = null,

        @SerializedName("overlay")
        var overlay: Overlay? = null,

        @SerializedName("header_carousel")
        var banners: List<Banner>? = null,

        @SerializedName("data_breakdown")
        var dataBreakdown: DataBreakdown? = null,

        @SerializedName("share_insta_button")
        var shareInstaButton: ShareInstaButton? = null,

        @SerializedName("footer_text")
        var footerText: String? = null,

        @SerializedName("header")
        var header: Header? = null
) : Serializable {
    /**
     * breakdownItems allows null entries inside the list as well as a null list, so an array such
     * as [null, {...}] still maps and each element needs its own check.
     */
    data class DataBreakdown(

        @field:SerializedName("breakdown_items")
        var breakdownItems: List<BreakdownItemsItem?>? = null,

        @field:SerializedName("title")
        var title: String? = null,

        @field:SerializedName("external_link_details")
        var externalLinkDetails: ExternalLinkDetails? = null
    ) : Serializable

    /**
     * Carousel entries come from the outer key header_carousel; all five fields are read-only
     * after parsing and any may be null.
     */
    data class Banner(

        @field:SerializedName("foreground_image")
        val foregroundImage: String? = null,

        @field:SerializedName("background_image")
        val backgroundImage: String? = null,

        @field:SerializedName("subtitle")
        val subtitle: String? = null,

        @field:SerializedName("description")
        val description: String? = null,

        @field:SerializedName("title")
        val title: String? = null
    ) : Serializable

    /**
     * Holds only the title of the button nested in PopupInfo.
     */
    data class PopupButton(

        @field:SerializedName("title")
        val title: String? = null
    ) : Serializable

    /**
     * totalData and data are kept as strings, so no numeric parsing happens here.
     */
    data class ShareInstaButton(

        @field:SerializedName("total_data")
        val totalData: String? = null,

        @field:SerializedName("data")
        val data: String? = null,

        @field:SerializedName("title")
        val title: String? = null
    ) : Serializable

    /**
     * Same shape as SubscribeButton, but each button carries its own PopupInfo, so the two popups
     * can differ in text and price.
     */
    data class UnsubscribeButton(

        @field:SerializedName("popup_info")
        val popupInfo: PopupInfo? = null,

        @field:SerializedName("title")
        val title: String? = null
    ) : Serializable

    data class SubscribeButton(

        @field:SerializedName("popup_info")
        val popupInfo: PopupInfo? = null,

        @field:SerializedName("title")
        val title: String? = null
    ) : Serializable

    /**
     * This is Serializable because it can be carried in a Bundle or Intent. The outer class and
     * the other nested classes are Serializable too, so a whole response can be carried as well.
     */
    data class PopupInfo(

        @field:SerializedName("popup_footer")
        var popupFooter: String? = null,

        @field:SerializedName("price")
        var price: String? = null,

        @field:SerializedName("popup_subtitle")
        var popupSubtitle: String? = null,

        @field:SerializedName("addon_type")
        var addonType: String? = null,

        @field:SerializedName("popup_description")
        var popupDescription: String? = null,

        @field:SerializedName("popup_button")
        var popupButton: PopupButton? = null,

        @field:SerializedName("id")
        var id: String? = null,

        @field:SerializedName("enabled")
        var enabled: Boolean? = null,

        @field:SerializedName("popup_title")
        var popupTitle: String? = null
    ) : Serializable

    data class Overlay(

        @field:SerializedName("title")
        val title: String? = null
    ) : Serializable

    /**
     * action holds the common Action model, which Gson parses with that class's own mappings.
     */
    data class ExternalLinkDetails(

        @field:SerializedName("action")
        val action: Action? = null,

        @field:SerializedName("title")
        val title: String? = null
    ) : Serializable

    /**
     * Each breakdown row pairs a title with a data value, both kept as raw strings.
     */
    data class BreakdownItemsItem(

        @field:SerializedName("data")
        val data: String? = null,

        @field:SerializedName("title")
        val title: String? = null
    ) : Serializable

    /**
     * The JSON key subtitle maps to the property subTitle here, while Banner maps the same key to
     * subtitle.
     */
    data class Header(

        @field:SerializedName("title")
        val title: String? = null,

        @field:SerializedName("subtitle")
        val subTitle: String? = null,

        @field:SerializedName("description")
        val description: String? = null
    ) : Serializable
}
