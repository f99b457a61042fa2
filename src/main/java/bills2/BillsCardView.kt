/*
 * Wraps a bills presenter in a FrameLayout so it can serve as a dashboard card of type BILLS. The
 * presenter is built from the constructor arguments, and its view is inflated into this layout
 * once, during construction. Events raised by the presenter go to the optional action listener.
 * When there is no listener, they are reported as unhandled (false). onCardSelected later pushes
 * new BillsCardData to the presenter and shows or hides the card.
 */
package bills2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.animation.ViewUtils
import app.billing.analytics.BillsAnalytics
import app.bills3.BillsCardView as BillsCardPresenter
import app.events2.EventHandler
import app.glide.ImageRequestManager
import app.observers3.Card
import app.observers3.CardCallback
import app.observers3.CardItem
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType
import dashboard.bills.BillsCardData

class BillsCardView(
    context: Context,
    billsInstrumentation: BillsAnalytics,
    var billsCardData: BillsCardData,
    cardActionListener: Card.CardActionListener?,
    val glide: ImageRequestManager
) : FrameLayout(context), CardCallback {

    override fun getCardType(): CardType = CardType.BILLS
    /**
     * Declared above the init block because Kotlin runs property initializers and init blocks in
     * order, so the presenter must exist before its view is inflated.
     */
    private var billsPresenter =
        BillsCardPresenter(
            context,
            billsInstrumentation,
            billsCardData,
            object : EventHandler {
                // A null cardActionListener makes every event return false.
                override fun handleEvent(eventType: String?, eventValue: String?, extras: Bundle?): Boolean =
                    cardActionListener?.handleEvent(
                        eventType,
                        eventValue,
                        extras
                    ) ?: false
            },
            glide
        )

    init {
        // The returned view gets 16dp of bottom padding and is then added as this card's content.
        billsPresenter.getView(null, LayoutInflater.from(context), this).run {
            setPadding(0, 0, 0, ViewUtils.dpToPx(context, 16f))
            addView(this)
        }
    }

    override fun onCardSelected(cardData: CardItem) {
        // Selections of any other CardItem type are ignored.
        if (cardData is BillsCardData) {
            // Equal data, by equals(), skips the update, so the visibility and the presenter stay
            // as they were.
            if (cardData == billsCardData) {
                return
            }
            billsCardData = cardData
            visibility = if (billsCardData.isVisible()) View.VISIBLE else View.GONE
            billsPresenter.updateBillsData(billsCardData)
        }
    }
}
