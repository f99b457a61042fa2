/*
 * Models a manage card parsed by Gson, carrying optional display data and a tap action over
 * CardBase.
 */
package com.alsabex.selfcare.v2.quiltV2.repo.model.components

import com.google.gson.annotations.SerializedName
import app.tile.CardBase
import com.alsabex.api.model.common.Action

class ManageTile : CardBase() {

    @SerializedName("data")
    var data: Data? = null
        /**
         * Only Gson's reflective field writes fill this, because outside code cannot set it.
         */
        private set

    @SerializedName("action")
    var action: Action? = null
        private set


    data class Data(
        @SerializedName("description")
        val description: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("image")
        val image: String,
        @SerializedName("secondaryDescription")
        val secondaryDescription: String?,
        @SerializedName("secondaryDescriptionType")
        val secondaryDescriptionType: DescriptionType?,
        @SerializedName("title")
        val title: String
    ) {

        /**
         * Accepts only "link" and "active"; a value such as "inactive", which AddonTile accepts,
         * parses to null here because no constant matches.
         */
        enum class DescriptionType {
            @SerializedName("link")
            LINK,

            @SerializedName("active")
            ACTIVE
        }
    }
}
