package com.alsabex.api.model.shop

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import model.ImageItem

/**
 * Content of a shop component: texts, image and the link text shown after the title.
 */
data class Data(
        @SerializedName("id")
        val id: String? = null,

        @SerializedName("title")
        val title: String? = null,

        @SerializedName("subtitle")
        val subtitle: String? = null,

        @SerializedName("image")
        val image: ImageItem? = null,

        @SerializedName("link")
        val link: String? = null
) : Serializable
