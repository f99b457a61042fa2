/*
 * Models a telecom detail card parsed by Gson: an image, optional texts and an optional alert
 * level that resolves to a color resource.
 */
package com.alsabex.selfcare.v2.quiltV2.repo.model.components

import com.google.gson.annotations.SerializedName
import app.tile.CardBase
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.id.R

class TelcoDetail : CardBase() {

    @SerializedName("data")
    var data: Data? = null

    @SerializedName("action")
    var action: Action? = null
        private set


    data class Data(
        @SerializedName("image")
        val image: String,
        @SerializedName("title")
        val title: String?,
        @SerializedName("titleImage")
        val imageTitle: String?,
        @SerializedName("subtitle")
        val subtitle: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("alertType")
        val alertType: AlertType?
    ) {
        enum class AlertType {
            @SerializedName("medium")
            MEDIUM,

            @SerializedName("high")
            HIGH;

            /**
             * The when covers every constant with no else branch, so adding a level requires a new
             * color here or the build fails; for example, HIGH yields R.color.uiErr.
             */
            val colorResource
                get() = when (this) {
                    HIGH -> R.color.uiErr
                    MEDIUM -> R.color.uiWarn
                }
        }
    }
}
