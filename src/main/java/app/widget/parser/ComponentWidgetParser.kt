/*
 * Turns one widget JSON object into a WidgetModel whose components carry typed data classes. Each
 * entry of the required components array is matched by its type string to a data class. Its data
 * object and optional action object are then mapped through Gson by turning them back into
 * strings. Entries with an unknown type or no data object are logged and dropped, so the result
 * can hold fewer components than the array.
 */
package app.widget.parser

import app.widget2.HeaderWidgetData
import app.widget2.ExploreComponentData
import app.widget2.HeroComponentData
import app.widget2.Tile1CarouselComponentData
import app.widget2.Tile2CarouselComponentData
import app.widget2.TileHorizontalComponentData
import app.widget2.WidgetAction
import app.widget2.WidgetModel
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONObject
import logging.Logger2

@Instrumented
class ComponentWidgetParser(gson: Gson) : BaseWidgetParser(gson) {

    override fun parse(widgetJson: JSONObject): WidgetModel<*> {
        val widgetType = widgetJson.getString("type")
        // The header is optional: a missing header, or one that is not an object, gives null
        // instead of throwing.
        val header = widgetJson.optJSONObject("header")?.let {
            gson.fromJson(it.toString(), HeaderWidgetData::class.java)
        }
        val componentsArray = widgetJson.getJSONArray("components")
        val components = mutableListOf<WidgetModel.WidgetComponentModel<*>>()

        for (i in 0 until componentsArray.length()) {
            val componentJson = componentsArray.getJSONObject(i)
            val componentType = componentJson.getString("type")
            val componentData = componentJson.optJSONObject("data")
            val componentAction = componentJson.optJSONObject("action")
            // Example: type "hero-card" maps to HeroComponentData, while an unlisted type such as
            // "banner" gives null and is skipped below.
            val componentDataClass = when (componentType) {
                "tile-horizontal" -> TileHorizontalComponentData::class.java
                "hero-card" -> HeroComponentData::class.java
                "tile-type1" -> Tile1CarouselComponentData::class.java
                "tile-type2" -> Tile2CarouselComponentData::class.java
                "explore-tile" -> ExploreComponentData::class.java
                else -> null
            }

            if (componentData != null && componentDataClass != null) {
                components += WidgetModel.WidgetComponentModel(
                    componentType,
                    gson.fromJson(componentData.toString(), componentDataClass),
                    componentAction?.let {
                        gson.fromJson(it.toString(), WidgetAction::class.java)
                    }
                )
            } else {
                // The same message is logged when a known type has no data object, even though the
                // type itself is valid.
                Logger2.tree.log("Unknown component type $componentType")
            }
        }

        return WidgetModel(widgetType, header, components)
    }
}
