/*
 * Pairs a text value with an optional color meta; card headers, footers, offers, components and
 * chart subtitles all use it.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BaseTextItem(
    @SerializedName("value")
    val value: String?,
    @SerializedName("meta")
    val meta: Meta?
) : Serializable {
    data class Meta(
        @SerializedName("color")
        val color: String?
    ) : Serializable
}
