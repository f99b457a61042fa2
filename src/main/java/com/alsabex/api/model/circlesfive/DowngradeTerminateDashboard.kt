package com.alsabex.api.model.circlesfive

import com.google.gson.annotations.SerializedName

/**
 * The dashboard's plan downgrade-or-terminate section: a summary card with a header, a message
 * and its buttons (reinstate first, terminate second).
 */
data class DowngradeTerminateDashboard(
    @SerializedName("summary") val summary: Summary? = null
) {
    data class Summary(
        @SerializedName("header") val header: Header,
        @SerializedName("message") val message: String?,
        @SerializedName("buttons") val buttons: List<Button>
    )

    data class Header(@SerializedName("title") val title: String?)

    data class Button(@SerializedName("title") val title: String?)
}
