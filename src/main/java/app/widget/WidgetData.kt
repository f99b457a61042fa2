/*
 * Pairs a widget type with its model carrying data of type T.
 */
package app.widget

import app.widget2.WidgetModel
import com.alsabex.selfcare.noncircles.ui.velrivel.data.WidgetType

data class WidgetData<T>(
    val type: WidgetType,
    val data: WidgetModel<T>
)
