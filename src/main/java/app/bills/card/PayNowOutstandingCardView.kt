/*
 * A dashboard card that hosts an OutstandingBillCardViewGraphApiV2 inside a FrameLayout and
 * redraws it when the dashboard delivers new pay-now data. The constructor inflates the inner view
 * into this layout once. After that, onCardSelected swaps in a different PayNowOutstandingCard,
 * updates visibility and asks the inner view to refresh.
 */
package app.bills.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.animation.ViewUtils
import app.chat.PayNowOutstandingCard
import app.observers3.CardCallback
import app.observers3.CardItem
import app.observers3.DashboardCardsHolder
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType
import com.alsabex.selfcare.ui.dashboard.paynow.OutstandingBillCardViewGraphApiV2
import map.FragmentNavigator

class PayNowOutstandingCardView(
    context: Context,
    cardCallback: DashboardCardsHolder.DashboardCallback?,
    var data: PayNowOutstandingCard,
) : FrameLayout(context), CardCallback {
    lateinit var payNowView: OutstandingBillCardViewGraphApiV2

    init {
        payNowView = OutstandingBillCardViewGraphApiV2(
            context,
            data,
            cardCallback as? FragmentNavigator,
            cardCallback
        )
        val view = payNowView.getView(null, LayoutInflater.from(context), this)
        // Adds 16dp of bottom spacing, converted to pixels.
        view.setPadding(0, 0, 0, ViewUtils.dpToPx(context, 16f))
        addView(view)
    }

    override fun onCardSelected(cardData: CardItem) {
        if (cardData is PayNowOutstandingCard) {
            // Data equal to the current card is ignored, so an unchanged card is not redrawn.
            if (cardData == data) return
            data = cardData
            visibility = if (data.isVisible()) View.VISIBLE else View.GONE
            // The new data is assigned before updateView so that the redraw reads it.
            payNowView.outstandingBill = data
            payNowView.updateView()
        }
    }

    override fun getCardType() = CardType.PAY_NOW_OUTSTANDING

}
