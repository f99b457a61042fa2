/*
 * Walks the XML resource's pull-parser events once, collecting each entry's key and value text
 * into a map; the tag last opened decides which field a text event fills.
 */
package remoteconfig

import android.content.Context
import org.xmlpull.v1.XmlPullParser

/**
 * Reads remote config defaults from an XML resource of `<entry><key/><value/></entry>` elements.
 */
object XmlDefaultsReader {
    @JvmStatic
    fun read(context: Context, resId: Int): Map<String, String> {
        val defaults = HashMap<String, String>()
        val parser = context.resources.getXml(resId)
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> {
                    // An entry lacking either a key or a value is dropped; a repeated key keeps
                    // the later value.
                    if (parser.name == "entry" && key != null && value != null) defaults[key] = value
                    if (parser.name == "entry") { key = null; value = null }
                    // Clearing the tag on every end tag keeps whitespace text between elements
                    // from overwriting the key or value.
                    tag = null
                }
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> value = parser.text
                }
            }
            event = parser.next()
        }
        return defaults
    }
}
