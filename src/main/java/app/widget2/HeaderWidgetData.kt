package app.widget2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so a header may carry no title, subtitle or components.
 */
data class HeaderWidgetData(
    @b_2("title") val title: String?,
    @b_2("subtitle") val subtitle: String?,
    @b_2("components") val components: List<HeaderComponent>?
) {
    /**
     * Unlike the header fields, type, action and data are required here.
     */
    data class HeaderComponent(
        @b_2("type") val type: String,
        @b_2("action") val action: WidgetAction,
        @b_2("data") val data: HeaderComponentData
    ) {
        data class HeaderComponentData(
            @b_2("title") val title: String
        )
    }
}
