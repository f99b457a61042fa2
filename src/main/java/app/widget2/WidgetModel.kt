/*
 * Generic widget envelope: a type, an optional header whose class the caller picks through U, and
 * a list of components.
 */
package app.widget2

import com.google.gson.annotations.SerializedName

data class WidgetModel<U>(
    @SerializedName("type") val type: String,
    @SerializedName("header") val header: U?,
    @SerializedName("components") val components: List<WidgetComponentModel<*>>
) {
    /**
     * One component entry whose data type varies per entry; action defaults to null when the entry
     * is built in Kotlin without it.
     */
    data class WidgetComponentModel<T>(
        @SerializedName("type") val type: String,
        @SerializedName("data") val data: T,
        @SerializedName("action") val action: WidgetAction? = null
    )
}
