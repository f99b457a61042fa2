package app.boost

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.analytics2.IActionTypeController
import app.api2.UserSettings
import app.callbacks7.DashboardViewModel
import app.observers3.CardCallback
import app.observers3.CardItem
import app.shop2.ShopTracker
import boost.BoostCard
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType

/**
 * The dashboard's boost card as a view: it shows the boost list card ([BoostCard]) built from the
 * card data, and rebinds it when new boost data arrives.
 */
class BoostCardView(
    context: Context,
    data: BoostCardData,
    actionHandler: IActionTypeController?,
    viewModel: DashboardViewModel,
    shopTracker: ShopTracker,
    userSettings: UserSettings
) : FrameLayout(context), CardCallback {

    private val card = BoostCard(context, shopTracker, data, userSettings, actionHandler, viewModel)

    init {
        addView(card.getView(null, LayoutInflater.from(context), this))
    }

    override fun getCardType(): CardType = CardType.BOOST

    /** Only boost data is handled; the same data again is not rebound. */
    override fun onCardSelected(card: CardItem) {
        if (card is BoostCardData && card !== this.card.boostInfo) {
            this.card.boostInfo = card
            this.card.setBoostInfo(card)
            this.card.updateCards(false)
        }
    }
}
