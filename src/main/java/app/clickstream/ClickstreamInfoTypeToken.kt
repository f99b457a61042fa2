/*
 * Captures the ClickstreamV2Info type that the converter passes to Gson.
 */
package app.clickstream

import clickstream.ClickstreamV2Info
import com.google.gson.reflect.TypeToken

class ClickstreamInfoTypeToken : TypeToken<ClickstreamV2Info>()
