package app.clickstream

import clickstream.ClickstreamV2Info
import lw.a_2

/**
 * Subclassing keeps the generic type so Gson can read ClickstreamV2Info.
 */
class ClickstreamInfoTypeToken : a_2<ClickstreamV2Info>()
