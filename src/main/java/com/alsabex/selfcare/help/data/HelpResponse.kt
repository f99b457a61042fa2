/*
 * Gson model of the help screen; every field is nullable and defaults to null, so absent keys and
 * absent lists stay null rather than empty. The nested classes mirror the JSON objects one to one,
 * and each tappable entry carries the shared Action type that tells the app what a tap runs.
 */
package com.alsabex.selfcare.help.data

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

/**
 * The help screen as the help API sends it: port-in status, top FAQs, FAQ items with the contact
 * block, featured cards and other entries, and the customer's help label.
 */
data class HelpResponse(
    @SerializedName("port_in_status") val portInStatus: PortInStatus? = null,
    @SerializedName("top_faqs") val topFaqs: TopFaqs? = null,
    @SerializedName("faq_items") val faqItems: FaqItems? = null,
    @SerializedName("featured") val featured: List<Featured>? = null,
    @SerializedName("other_items") val otherItems: List<OtherItem>? = null,
    @SerializedName("meta") val meta: Meta? = null
) {
    /**
     * status is kept as the raw string from the response, not mapped to any enum.
     */
    data class PortInStatus(
        @SerializedName("title") val title: String? = null,
        @SerializedName("subtitle") val subtitle: String? = null,
        @SerializedName("image") val image: String? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("action") val action: Action? = null
    )

    data class TopFaqs(
        @SerializedName("header") val header: String? = null,
        @SerializedName("items") val items: List<Item>? = null
    )

    /**
     * contact_us sits inside faq_items, so the contact card comes with the FAQ block.
     */
    data class FaqItems(
        @SerializedName("header") val header: String? = null,
        @SerializedName("footer") val footer: String? = null,
        @SerializedName("items") val items: List<Item>? = null,
        @SerializedName("contact_us") val contactUs: ContactUs? = null
    )

    /**
     * Shared by top_faqs and faq_items: a title plus the action run on tap.
     */
    data class Item(
        @SerializedName("title") val title: String? = null,
        @SerializedName("action") val action: Action? = null
    )

    data class ContactUs(
        @SerializedName("title") val title: String? = null,
        @SerializedName("subtitle") val subtitle: String? = null,
        @SerializedName("action") val action: Action? = null
    )

    data class Featured(
        @SerializedName("title") val title: String? = null,
        @SerializedName("icon") val icon: String? = null,
        @SerializedName("action") val action: Action? = null
    )

    /**
     * type is left as the raw string; nothing here parses it.
     */
    data class OtherItem(
        @SerializedName("title") val title: String? = null,
        @SerializedName("subtitle") val subtitle: String? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("action") val action: Action? = null
    )

    /**
     * The only meta value read is the customer label nested in customer_details.
     */
    data class Meta(
        @SerializedName("customer_details") val customerDetails: CustomerDetails? = null
    )

    data class CustomerDetails(
        @SerializedName("label") val label: String? = null
    )
}
