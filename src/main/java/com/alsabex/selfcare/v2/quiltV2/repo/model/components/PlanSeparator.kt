/*
 * Models a separator card whose data gives a title and whether it is styled as primary or
 * secondary.
 */
package com.alsabex.selfcare.v2.quiltV2.repo.model.components

import com.google.gson.annotations.SerializedName
import app.tile.CardBase

class PlanSeparator : CardBase() {

    @SerializedName("data")
    var data: Data? = null

    data class Data(
        @SerializedName("title")
        val title: String,
        @SerializedName("titleType")
        val titleType: TitleType,
    ) {

        /**
         * Constant names are mixed case, so code comparing by name must use Primary and Secondary,
         * not the JSON strings.
         */
        enum class TitleType {
            @SerializedName("primary")
            Primary,

            @SerializedName("secondary")
            Secondary
        }
    }
}
