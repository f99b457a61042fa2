/*
 * A dashboard card that wraps the rewards card view built by RewardsDashboardDelegate. init
 * inflates that view once and adds it with 16dp of bottom padding. Each later onCardSelected call
 * swaps in new data and shows or hides the card.
 */
package loyalty.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.animation.ViewUtils
import app.loyalty.badges.RewardsDashboardDelegate
import app.observers3.CardCallback
import app.observers3.CardItem
import app.observers3.DashboardCardsHolder
import app.rewards.RewardsCardData
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType
import com.alsabex.selfcare.ui.UIController

class LoyaltyCardView(context: Context,
                      cardsHolder: DashboardCardsHolder.DashboardCallback?,
                      data: RewardsCardData) : FrameLayout(context), CardCallback {

    var data: RewardsCardData = data
    /**
     * cardsHolder must be a non-null UIController, because the cast throws otherwise.
     */
    var renderer = RewardsDashboardDelegate(context, cardsHolder as UIController)

    init {
        val view: View = renderer.RewardsCardViewHolder().getView(null, LayoutInflater.from(context), this)
        view.setPadding(0, 0, 0, ViewUtils.dpToPx(context, 16f))
        addView(view)

    }

    /**
     * Items that are not RewardsCardData are ignored. When content is null, the card is hidden and
     * its last bound summary stays in place.
     */
    override fun onCardSelected(cardData: CardItem) {
        if (cardData is RewardsCardData) {
            data = cardData
            visibility = if (data.content == null) View.GONE else View.VISIBLE
            val summary = data.content
            if (summary != null) {
                renderer.bindSummary(summary)
            }

        }
    }

    override fun getCardType(): CardType {
        return CardType.LOYALTY
    }
}
