/*
 * Hosts a PayNowCard presenter as a dashboard card. The presenter inflates its view once, during
 * construction. Each later card selection with a different PayNowCardModel pushes that model into
 * the presenter and rebinds it. The card hides itself when the new model reports that it is not
 * visible.
 */
package app.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.animation.ViewUtils
import app.chat.PayNowCardModel
import map.FragmentNavigator
import app.observers3.CardCallback
import app.observers3.CardItem
import app.observers3.DashboardCardsHolder
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType
import com.alsabex.selfcare.ui.dashboard.paynow.PayNowCard

class PayNowPendingCardView(context: Context, callback: DashboardCardsHolder.DashboardCallback, data: PayNowCardModel) : FrameLayout(context), CardCallback {
    /**
     * The callback is also passed as the navigator, but only when it implements FragmentNavigator.
     * Otherwise null is passed.
     */
    private val presenter: PayNowCard = PayNowCard(context, data, if (callback is FragmentNavigator) callback else null, callback)
    var data: PayNowCardModel = data

    override fun onCardSelected(cardData: CardItem) {
        if (cardData !is PayNowCardModel) {
            return
        }
        // An equal model returns early, so visibility and the presenter's binding are left
        // unchanged.
        if (cardData == data) {
            return
        }
        data = cardData
        visibility = if (data!!.isVisible()) VISIBLE else GONE
        presenter.model = data
        presenter.bindCard(false)
    }

    override fun getCardType(): CardType {
        return CardType.PAY_NOW_PENDING
    }

    init {
        // This runs after the property initializers, so presenter already exists here. The
        // inflated card gets 16dp of bottom padding before it is added.
        val view = presenter.getView(null, LayoutInflater.from(context), this)
        view.setPadding(0, 0, 0, ViewUtils.dpToPx(context, 16f))
        addView(view)
    }
}
