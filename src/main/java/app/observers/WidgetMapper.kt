/*
 * Turns a page response into typed widget data. The init block registers a parser and a factory
 * for each of four widget types, keeping both in maps keyed by WidgetType. mapPageToWidgets uses
 * the parsers, while WidgetAdapter reads the factories and discoverInstrumentation. All parsers
 * created here share one Gson instance.
 */
package app.observers

import app.discover.widgets.WidgetFactory
import app.widget.parser.WidgetParser
import app.widget.parser.ComponentWidgetParser
import app.widget.parser.RawWidgetParser
import app.discover.widgets.CarouselWidgetFactory
import app.discover.widgets.ExploreWidgetFactory
import app.discover.widgets.HeroWidgetFactory
import app.discover.widgets.PollingGameWidgetFactory
import com.alsabex.selfcare.noncircles.ui.velrivel.data.WidgetType
import com.alsabex.selfcare.v2.ecosystem.instrumentation.DiscoverInstrumentation
import com.google.gson.Gson
import app.widget.WidgetData
import app.widget2.WidgetModel
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class WidgetMapper(
        val discoverInstrumentation: DiscoverInstrumentation
) {

    val factories = mutableMapOf<WidgetType, WidgetFactory>()
    val binders = mutableMapOf<WidgetType, WidgetParser>()
    val gson = Gson()

    init {
        register(WidgetType.POLLING_GAME, RawWidgetParser(gson), PollingGameWidgetFactory(discoverInstrumentation))
        register(WidgetType.EXPLORE_WIDGET, ComponentWidgetParser(gson), ExploreWidgetFactory(discoverInstrumentation))
        register(WidgetType.MOVIE_HERO, ComponentWidgetParser(gson), HeroWidgetFactory(discoverInstrumentation))
        register(WidgetType.CAROUSEL, ComponentWidgetParser(gson), CarouselWidgetFactory(discoverInstrumentation))
    }

    /**
     * Calling this again for the same type replaces both its parser and its factory.
     */
    fun register(type: WidgetType, parser: WidgetParser, factory: WidgetFactory) {
        binders[type] = parser
        factories[type] = factory
    }

    /**
     * Reads the page's "widgets" array and parses each widget with the parser registered for its
     * type; widgets of a type without a parser are left out.
     */
    fun mapPageToWidgets(response: Response<ResponseBody>): List<WidgetData<*>> {
        // string() consumes the body, so it can be read only once per response; a null body gives
        // an empty list.
        val body = response.body()?.string() ?: return emptyList()
        // Malformed JSON makes JSONObject throw; a missing or non-array "widgets" key gives an
        // empty list.
        val widgets = JSONObject(body).optJSONArray("widgets") ?: return emptyList()
        val result = mutableListOf<WidgetData<*>>()
        for (i in 0 until widgets.length()) {
            // getJSONObject throws if an array entry is not an object, which aborts the whole
            // page.
            val widgetJson = widgets.getJSONObject(i)
            val type = WidgetType.mapping[widgetJson.optString("type")] ?: continue
            val parser = binders[type] ?: continue
            // The cast is unchecked; the type is kept with the model so the adapter can pick a
            // renderer for it.
            result.add(WidgetData(type, parser.parse(widgetJson) as WidgetModel<Any?>))
        }
        return result
    }
}
