package com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * A text value with optional display metadata; both value and color may be null.
 */
data class BaseTextItem(
    @b_2("value")
    val value: String?,
    @b_2("meta")
    val meta: Meta?
) : Serializable {
    data class Meta(
        @b_2("color")
        val color: String?
    ) : Serializable
}
