package app.boost

/**
 * A past boost purchase: when it was bought (epoch milliseconds), its price, subtitle and title.
 */
class HistoryItem(
    @JvmField val date: Long,
    @JvmField val price: String,
    @JvmField val subtitle: String,
    @JvmField val title: String
)
