/*
 * Shows the current pay-now card on the dashboard by delegating to a CreditCapCardViewGraphApiV2
 * presenter. The constructor builds the presenter from the initial card data and inflates its view
 * into this frame with 16dp of bottom padding. When a different PayNowCurrentCard is selected
 * later, it replaces data, is handed to the presenter and triggers a view refresh.
 */
package app.dashboard.card

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.analytics2.IActionTypeController
import app.animation.ViewUtils
import app.observers3.CardCallback
import app.observers3.CardItem
import app.observers3.DashboardCardsHolder
import app.payment2.PayNowCurrentCard
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType
import com.alsabex.selfcare.ui.dashboard.paynow.CreditCapCardViewGraphApiV2

class PayNowCardView(
    context: Context,
    cardActionListener: DashboardCardsHolder.DashboardCallback,
    actionHandler: IActionTypeController,
    data: PayNowCurrentCard
) : FrameLayout(context), CardCallback {

    private lateinit var presenter: CreditCapCardViewGraphApiV2
    var data: PayNowCurrentCard

    init {
        // data must be set before the presenter is built, because the presenter is constructed
        // from it.
        this.data = data
        this.presenter = CreditCapCardViewGraphApiV2(
            context,
            this.data,
            cardActionListener,
            actionHandler
        )
        val view = presenter.getView(null, LayoutInflater.from(context), this)
        view.setPadding(0, 0, 0, ViewUtils.dpToPx(context, 16f))
        addView(view)
    }

    override fun getCardType(): CardType = CardType.PAY_NOW_CURRENT

    /**
     * Selections of other card types are ignored. A card equal to the current one returns early,
     * so unchanged data never triggers a refresh.
     */
    override fun onCardSelected(cardData: CardItem) {
        if (cardData is PayNowCurrentCard) {
            if (cardData == this.data) {
                return
            }
            this.data = cardData
            // An empty title hides the whole card, and a later card with a non-empty title shows
            // it again.
            visibility = if (this.data.title.isNotEmpty()) VISIBLE else GONE
            // The presenter gets the new card before updateView, so the refresh draws the new
            // data.
            presenter.creditCapBill = this.data
            presenter.updateView(false)
        }
    }
}
