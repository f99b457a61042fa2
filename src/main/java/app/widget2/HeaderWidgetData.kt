/*
 * Gson model of a header widget: an optional title and subtitle, plus optional components. Each
 * component pairs a type with a WidgetAction and a data block holding one title.
 */
package app.widget2

import com.google.gson.annotations.SerializedName

data class HeaderWidgetData(
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("components") val components: List<HeaderComponent>?
) {
    /**
     * Each component needs a type, an action and data, but the whole list may be null.
     */
    data class HeaderComponent(
        @SerializedName("type") val type: String,
        @SerializedName("action") val action: WidgetAction,
        @SerializedName("data") val data: HeaderComponentData
    ) {
        data class HeaderComponentData(
            @SerializedName("title") val title: String
        )
    }
}
