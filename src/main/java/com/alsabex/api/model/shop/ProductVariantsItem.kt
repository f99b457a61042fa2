/*
 * Describes one product variant as Gson reads it from JSON: price, validity and start-day limit
 * alongside the texts and buttons of a popup. Every field is nullable with a null default, so a
 * key missing from the JSON leaves that field null.
 */
package com.alsabex.api.model.shop

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * productType is read from the product_category key, not from a product_type key.
 */
data class ProductVariantsItem(
        @SerializedName("subscription_info")
        val subscriptionInfo: String? = null,

        @SerializedName("popup_footer")
        val popupFooter: String? = null,

        @SerializedName("popup_subtitle")
        val popupSubtitle: String? = null,

        @SerializedName("popup_description")
        val popupDescription: String? = null,

        @SerializedName("popup_button")
        val popupButton: PopupButton? = null,

        @SerializedName("change_date_button")
        val changeDateButton: ChangeDateButton? = null,

        @SerializedName("id")
        val id: String? = null,

        @SerializedName("validity")
        val validity: Int? = null,

        @SerializedName("max_start_day")
        val maxStartDay: Int? = null,

        @SerializedName("popup_title")
        val popupTitle: String? = null,

        @SerializedName("price")
        val price: String? = null,

        @SerializedName("product_category")
        val productType: String? = null,

        @SerializedName("product_action")
        val productAction: String? = null): Serializable
