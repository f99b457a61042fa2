/*
 * Gson model for a grid tile: a nullable data block holding a title, an image, an info text, a
 * list of progress-bar rows and a button, plus an action for the whole tile.
 */
package com.alsabex.selfcare.v2.quiltV2.repo.model.components

import com.google.gson.annotations.SerializedName
import app.tile.CardBase
import com.alsabex.api.model.common.Action
import java.io.Serializable

class TileUserGrid : CardBase() {
    @SerializedName("data") val data: Data? = null
    @SerializedName("action") val action: Action? = null

    /**
     * infoText is read from phone_number, or from sub_title when the JSON uses that name instead.
     */
    data class Data(
            @SerializedName("title") val title: String? = null,
            @SerializedName("image_url") val imgUrl: String? = null,
            @SerializedName(value = "phone_number", alternate = ["sub_title"])
            val infoText: String? = null,
            @SerializedName("progress_bar") val dataList: List<DisplayData>? = null,
            @SerializedName("button") val button: BaseButton? = null)

    data class DisplayData(
            @SerializedName("icon_name") val iconName: String? = null,
            @SerializedName("image_url") val imgUrl: String? = null,
            @SerializedName("progress_bar_percentage") val percentage: Int? = null,
            @SerializedName("description_text") val description: String? = null)

    /**
     * Implementing Serializable lets a button be passed where java.io.Serializable is required,
     * such as Bundle extras.
     */
    data class BaseButton(
            @SerializedName("action") val action: Action? = null,
            @SerializedName("title") val title: String? = null): Serializable
}
