package app.banner

import app.observers3.CardItem
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType

/**
 * @param banners Holds the list of banners.
 */
data class BannerCardsData(val banners: ArrayList<BannerCardItem>) : CardItem {

    /**
     * An empty banner list hides the whole card.
     */
    override fun isVisible(): Boolean = banners.isNotEmpty()
    override val type: CardType
        get() = CardType.BANNER
}
