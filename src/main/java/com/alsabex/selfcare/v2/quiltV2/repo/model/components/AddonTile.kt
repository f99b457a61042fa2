/*
 * Models an add-on card parsed by Gson: an optional tap action and optional data on top of
 * CardBase. The data holds texts, an image, a color, a recurring flag and an id, plus an optional
 * tag, tooltip and secondary description with its style.
 */
package com.alsabex.selfcare.v2.quiltV2.repo.model.components

import com.google.gson.annotations.SerializedName
import app.tile.CardBase
import com.alsabex.api.model.common.Action

class AddonTile : CardBase() {

    /**
     * The setter is private, but Gson writes the backing field by reflection, so parsing still
     * fills it.
     */
    @SerializedName("data")
    var data: Data? = null
        private set

    @SerializedName("action")
    var action: Action? = null
        private set


    data class Data(
        @SerializedName("recurring")
        val recurring: Boolean,
        @SerializedName("subtitle")
        val subtitle: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("id")
        val id: String,
        @SerializedName(value = "image")
        val image: String,
        @SerializedName(value = "color")
        val color: String,
        @SerializedName("tag")
        val tag: String?,
        @SerializedName("description")
        val description: String,
        @SerializedName("secondaryDescription")
        val secondaryDescription: String?,
        @SerializedName("secondaryDescriptionType")
        val secondaryDescriptionType: SecondaryDescriptionType?,
        @SerializedName("tooltip")
        val tooltip: Tooltip?
    ) {

        data class Tooltip(
            @SerializedName("image")
            val tooltipImage: String,
            @SerializedName("action")
            val action: Action,
        )

        /**
         * Maps the lowercase JSON strings to constants; Gson yields null for a string matching
         * none of them, which the nullable field allows.
         */
        enum class SecondaryDescriptionType {
            @SerializedName("active")
            ACTIVE,

            @SerializedName("inactive")
            INACTIVE,

            @SerializedName("link")
            LINK
        }
    }
}
