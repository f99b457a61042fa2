/*
 * Groups one dashboard card's summary, details and meta, any of which may be null.
 */
package app.dashboard.card2

data class BaseCardData(val summary: BaseCardSummary?,
                                val details: BaseCardDetails?,
                                val meta: BaseCardMeta?)
