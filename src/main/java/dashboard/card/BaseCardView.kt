/*
 * Hosts a base plan card in a FrameLayout and keeps it in step with newly selected card data. One
 * BaseplanDataCard presenter is built from the initial data, and its view is added once with
 * bottom padding. Later onCardSelected calls update visibility and pass new data to that same
 * presenter.
 */
package dashboard.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.analytics2.IActionTypeController
import app.animation.ViewUtils
import app.callback2.SphereActionListener
import app.callbacks7.DashboardViewModel
import app.observers3.CardCallback
import app.observers3.CardItem
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType
import dashboard.data.BaseplanDataCard
import map.FragmentNavigator

class BaseCardView(
    context: Context,
    dashboardInstrumentation: SphereActionListener,
    data: BaseCardDataModel,
    navigator: FragmentNavigator?,
    actionHandler: IActionTypeController?,
    apiViewModel: DashboardViewModel
) : FrameLayout(context), CardCallback {

    override fun getCardType() = CardType.BASE

    var data: BaseCardDataModel = data

    private val detailPresenter =
        BaseplanDataCard(context, dashboardInstrumentation, data.data, null, navigator, actionHandler, apiViewModel)

    init {
        val view = detailPresenter.getView(null, LayoutInflater.from(context), this)
        // The bottom padding is 16dp converted to pixels for the display, and it is the only side
        // that gets padding.
        view.setPadding(
            0 /* left*/,
            0 /*top*/,
            0 /*right*/,
            ViewUtils.dpToPx(context, 16f) /*bottom*/
        )
        addView(view)
    }

    override fun onCardSelected(cardData: CardItem) {
        if (cardData !is BaseCardDataModel) return
        // Data class equality compares the wrapped BaseCardData, so reselecting equal data skips
        // all updates.
        if (cardData == data) return
        data = cardData

        // Uses the same rule as BaseCardDataModel.isVisible: the card is hidden unless both
        // details and summary are present.
        visibility = if ((data.data.details == null || data.data.summary == null)) View.GONE
        else View.VISIBLE

        detailPresenter.position = -1
        // Rebinding happens only when the presenter's data differs, so data it already holds is
        // not bound again.
        if (data.data != detailPresenter.cardData) {
            detailPresenter.cardData = data.data
            detailPresenter.bindData(detailPresenter.cardData, false)
        }
    }
}
