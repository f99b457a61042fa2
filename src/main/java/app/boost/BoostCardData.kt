package app.boost

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseCardModel
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType
import app.observers3.CardItem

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
) : CardItem {
    override val type: CardType
        get() = CardType.BOOST

    /** A dashboard without a boost section maps to an empty title, and the card stays hidden. */
    override fun isVisible(): Boolean = !title.isNullOrEmpty()
}
