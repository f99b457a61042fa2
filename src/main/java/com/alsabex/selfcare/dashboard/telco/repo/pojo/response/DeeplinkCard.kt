/*
 * Models a card whose summary holds a priority and a header with an action, a display value,
 * labels and a colour, next to an md5 string. Every nested class is Serializable, so the card can
 * be serialized along with the response that holds it.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseAction
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No parameter has a default, so Kotlin callers must pass every value explicitly, even when it is
 * null.
 */
data class DeeplinkCard (
    @SerializedName("md5")
    var md5: String?,
    @SerializedName("summary")
    var summary: Summary?
): Serializable {
    data class Summary (
        @SerializedName("header")
        var header: Header?,
        @SerializedName("priority")
        var priority: Int?
    ): Serializable

    data class Header (
        @SerializedName("action")
        var action: BaseAction?,

        @SerializedName("meta")
        var meta: Meta?,

        @SerializedName("value")
        var value: String?,

        @SerializedName("labels")
        var labels: List<String>?
    ): Serializable

    data class Meta (
        @SerializedName("color")
        var color: String?
    ): Serializable
}
