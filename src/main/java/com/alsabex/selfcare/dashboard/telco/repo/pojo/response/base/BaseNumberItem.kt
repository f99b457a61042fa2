package com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * A numeric value with optional display metadata; value is a Float, so whole numbers parse as 3.0.
 */
data class BaseNumberItem(
    @b_2("value")
    val value: Float?,
    @b_2("meta")
    val meta: Meta?
) : Serializable {
    data class Meta(
        @b_2("color")
        val color: String?
    ) : Serializable
}
