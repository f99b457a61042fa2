/*
 * Hosts a roaming card view built by OtherFenroVikViewGraphApi inside a FrameLayout. The graph
 * view is created once in init from the initial data and controller. Later selections swap the
 * data, update visibility and rebind the graph only when the roaming info changes.
 */
package app.fenrovik

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.animation.ViewUtils
import app.analytics2.IActionTypeController
import app.observers3.Card.CardActionListener
import app.observers3.CardCallback
import app.observers3.CardItem
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType
import com.alsabex.selfcare.ui.dashboard.other.OtherFenroVikViewGraphApi

internal class FenroVikView(
    context: Context,
    var data: FenroVikData,
    mController: CardActionListener,
    val actionTypeController: IActionTypeController
) : FrameLayout(context), CardCallback {

    private var graphApi: OtherFenroVikViewGraphApi

    init {
        graphApi =
            OtherFenroVikViewGraphApi(
                context,
                data.roamingInfo,
                mController,
                FenroVikCallback(),
                actionTypeController
            )
        addView(
            graphApi.getView(
                null,
                LayoutInflater.from(context),
                this
            ).apply {
                // Adds 16dp of bottom padding, converted to pixels for the current screen density,
                // below the card.
                setPadding(0, 0, 0, ViewUtils.dpToPx(context, 16f))
            }
        )
    }

    override fun getCardType(): CardType = data.type

    override fun onCardSelected(cardData: CardItem) {
        when (cardData) {
            is FenroVikData -> {
                // Equal data returns early without touching visibility or the graph.
                if(cardData == data) return
                data = cardData
                visibility = (if (data.roamingInfo.visible) View.VISIBLE else View.GONE)
                graphApi.let { api ->
                    cardData.roamingInfo?.let {
                        // Rebinding is skipped when the graph already holds this roaming info,
                        // which avoids redundant rebuilding.
                        if(it != api.cardData) {
                            api.bindCard(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * The graph requires an action callback, and this one ignores every action.
     */
    private class FenroVikCallback: OtherFenroVikViewGraphApi.ActionCallback {
        override fun onAction() {
        }

    }
}
