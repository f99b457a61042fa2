package app.clickstream

import clickstream.ClickstreamV2Info
import com.google.gson.reflect.TypeToken as a_2

/**
 * Subclassing keeps the generic type so Gson can read ClickstreamV2Info.
 */
class ClickstreamInfoTypeToken : a_2<ClickstreamV2Info>()
