/*
 * Hosts the view built by a PlanRenewalCard controller, padded 16dp top and bottom, and pushes new
 * card data into that controller instead of inflating again.
 */
package app.dashboard.cards2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.analytics2.IActionTypeController
import app.animation.ViewUtils
import app.observers3.CardCallback
import app.observers3.CardItem
import app.dashboard.renewal.PlanRenewalCard
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType

class PlanRenewalCardView(context: Context, private val imageLoader: IActionTypeController, private var data: PlanRenewalCardData) : FrameLayout(context), CardCallback{
    
    private val controller = PlanRenewalCard(context, imageLoader, data)
    init {
        val view = controller.getView(null, LayoutInflater.from(context), this)
        view.setPadding(0, ViewUtils.dpToPx(context, 16f), 0, ViewUtils.dpToPx(context, 16f))
        addView(view)
    }
    
    override fun onCardSelected(cardData: CardItem) {
        if(cardData is PlanRenewalCardData) {
            // PlanRenewalCardData does not override equals, so this returns early only when the
            // very same instance comes back.
            if(cardData == data) {
                return //data is same, do nothing
            }
            data = cardData
            this.visibility = if (data.isVisible()) View.VISIBLE else View.GONE
            // The controller's data is replaced before bindViews so that the existing view is
            // rebound with the new data.
            controller.data = data
            controller.bindViews()
        }
    }
    
    override fun getCardType(): CardType {
        return CardType.PLAN_RENEWAL
    }
}
