package com.alsabex.api.model.shop

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Header of a shop widget; null when the key is absent from the payload.
 */
data class Header(
        @SerializedName("title")
        val title: String? = null
) : Serializable
