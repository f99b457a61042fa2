/*
 * Holds the shared Gson that concrete widget parsers use for JSON mapping.
 */
package app.widget.parser

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class BaseWidgetParser(val gson: Gson) : WidgetParser {

}
