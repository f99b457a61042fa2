/*
 * Hosts the change plan card in a frame layout and leaves inflation and content to a presenter
 * built from the starting data. The presenter's view is added once, at construction. Each later
 * card selection of the same kind replaces the data, updates visibility and asks the presenter to
 * refresh.
 */
package app.dashboard.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.analytics2.IActionTypeController
import app.animation.ViewUtils
import app.callback2.SphereActionListener
import dashboard3.ChangePlanPresenter
import app.observers3.CardCallback
import app.observers3.CardItem
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType

class ChangePlanCardView @JvmOverloads constructor(context: Context, var changePlanData: ChangePlanCardData?, var actionHandler: IActionTypeController?, val dashboardInstrumentation: SphereActionListener) :
    FrameLayout(context), CardCallback {

    private val presenter = ChangePlanPresenter(context, changePlanData, actionHandler, dashboardInstrumentation)

    init {
        val view = presenter.getView(null, LayoutInflater.from(context), this)
        // Adds 16 dp of bottom padding, converted to pixels, under the presenter's view.
        view.setPadding(0, 0, 0, ViewUtils.dpToPx(context, 16f))
        addView(view)
    }

    override fun onCardSelected(cardData: CardItem) {
        if (cardData is ChangePlanCardData) {
            // ChangePlanCardData is not a data class, so this skips work only when the same
            // instance is passed again.
            if (cardData == changePlanData) return

            changePlanData = cardData
            // A null plan or a missing summary title hides the card.
            visibility = if (cardData.isVisible()) View.VISIBLE else View.GONE
            presenter.planModel = cardData
            presenter.refreshCard()
        }
    }

    override fun getCardType(): CardType = CardType.CHANGE_PLAN
}
