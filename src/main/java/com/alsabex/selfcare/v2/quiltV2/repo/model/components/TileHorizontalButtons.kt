/*
 * Models a row of nested cards read from the subcomponents key, aligned center, leading or
 * trailing.
 */
package com.alsabex.selfcare.v2.quiltV2.repo.model.components

import com.google.gson.annotations.SerializedName
import app.tile.CardBase

class TileHorizontalButtons : CardBase() {
    @SerializedName("data")
    var data: Data? = null

    data class Data(
        @SerializedName("alignment")
        val alignment: AlignmentType,
        @SerializedName("subcomponents")
        val buttons: List<CardBase>?,
    ) {

        enum class AlignmentType {
            @SerializedName("center")
            CENTER,

            @SerializedName("leading")
            LEADING,

            @SerializedName("trailing")
            TRAILING
        }
    }
}
