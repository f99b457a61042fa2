/*
 * Contract for widget views: createView under a parent and host, then bind a nullable model, then
 * release.
 */
package widget.click

import android.view.View
import android.view.ViewGroup
import app.observers.WidgetHost
import app.widget2.WidgetModel

interface WidgetRenderer {
    fun createView(parent: ViewGroup, host: WidgetHost): View
    fun bind(model: WidgetModel<*>?)
    fun release()
}
