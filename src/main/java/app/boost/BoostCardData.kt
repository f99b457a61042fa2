package app.boost

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseCardModel

/**
 * What the dashboard's boost card shows: the boosts on offer, the purchase history, the tip
 * labels, the server's card title (subtitle, which overrides the app's title), the auto-boost
 * disclaimer (title), the title and background colours, and an optional tooltip.
 */
class BoostCardData(
    @JvmField val boostItems: List<BoostListItem>,
    @JvmField val historyItems: List<HistoryItem>,
    @JvmField val labels: List<String>?,
    @JvmField val subtitle: String?,
    @JvmField val title: String?,
    @JvmField val footer: String?,
    @JvmField val buttonText: String?,
    @JvmField val toolTip: BaseCardModel.ToolTip?
)
