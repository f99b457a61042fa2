/*
 * Builds a WidgetModel without typing anything. Every entry of the components array is kept as its
 * raw JSONObject under the type "unhandled". The header stays a JSONObject, or null when it is
 * absent.
 */
package app.widget.parser

import app.widget2.WidgetModel
import com.google.gson.Gson
import org.json.JSONObject

class RawWidgetParser(gson: Gson) : BaseWidgetParser(gson) {

    override fun parse(widgetJson: JSONObject): WidgetModel<*> {
        val components = mutableListOf<WidgetModel.WidgetComponentModel<*>>()
        val componentsArray = widgetJson.getJSONArray("components")

        for (i in 0 until componentsArray.length()) {
            val componentJson = componentsArray.getJSONObject(i)
            components += WidgetModel.WidgetComponentModel("unhandled", componentJson)
        }

        val widgetType = widgetJson.getString("type")
        val header = widgetJson.optJSONObject("header")

        return WidgetModel(widgetType, header, components)
    }
}
