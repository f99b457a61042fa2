/*
 * Pairs a numeric value, read as Float, with an optional color meta; Representation uses it for
 * its chart's center data.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BaseNumberItem(
    @SerializedName("value")
    val value: Float?,
    @SerializedName("meta")
    val meta: Meta?
) : Serializable {
    data class Meta(
        @SerializedName("color")
        val color: String?
    ) : Serializable
}
