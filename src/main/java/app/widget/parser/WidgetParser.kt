/*
 * Contract for turning one widget JSONObject into a WidgetModel, possibly throwing JSONException.
 */
package app.widget.parser

import app.widget2.WidgetModel
import org.json.JSONObject

interface WidgetParser {
    @Throws(org.json.JSONException::class)
    fun parse(widgetJson: JSONObject): WidgetModel<*>
}
