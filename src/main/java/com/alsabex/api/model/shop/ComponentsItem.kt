package com.alsabex.api.model.shop

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One component of a shop widget: its type ("tile-image", "tile-text", "shop-roaming-footer"...),
 * its content and the action run when it is tapped.
 */
data class ComponentsItem(
        @SerializedName("type")
        val type: String? = null,

        @SerializedName("data")
        val data: Data? = null,

        @SerializedName("action")
        val action: Action? = null
) : Serializable
