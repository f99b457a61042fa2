/*
 * Gson model of an action: a type string plus a nested object holding one link.
 */
package app.widget2

import com.google.gson.annotations.SerializedName

data class WidgetAction(
    @SerializedName("type") val type: String,
    @SerializedName("data") val data: Link
) {
    data class Link(@SerializedName("link") val link: String)
}
