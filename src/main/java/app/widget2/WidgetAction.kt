package app.widget2

import com.google.gson.annotations.SerializedName as b_2

/**
 * The data is a single required Link, so every action carries a link string.
 */
data class WidgetAction(
    @b_2("type") val type: String,
    @b_2("data") val data: Link
) {
    data class Link(@b_2("link") val link: String)
}
