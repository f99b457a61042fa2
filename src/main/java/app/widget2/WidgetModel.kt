package app.widget2

import com.google.gson.annotations.SerializedName as b_2

/**
 * The header type U varies per widget, and components may mix data types.
 */
data class WidgetModel<U>(
    @b_2("type") val type: String,
    @b_2("header") val header: U?,
    @b_2("components") val components: List<WidgetComponentModel<*>>
) {
    data class WidgetComponentModel<T>(
        @b_2("type") val type: String,
        @b_2("data") val data: T,
        @b_2("action") val action: WidgetAction? = null
    )
}
