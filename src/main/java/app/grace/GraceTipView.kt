/*
 * Hosts a grace-tip card inside a frame layout and swaps its data when a new grace-tip item is
 * selected. The card view is built once in init. Later selections update the binder's model,
 * refresh the card and set visibility from the item.
 */
package app.grace

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.animation.ViewUtils
import dashboard3.GraceTipCard
import app.observers3.CardCallback
import app.observers3.CardItem
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType

class GraceTipView(context: Context, graceTipData: GraceTipData?) : FrameLayout(context), CardCallback {
    var graceTipData: GraceTipData? = graceTipData
    private val cardBinder = GraceTipCard(context, graceTipData ?: GraceTipData(null))

    init {
        val cardView = cardBinder.getView(null, LayoutInflater.from(context), this)
        cardView.setPadding(0, 0, 0, ViewUtils.dpToPx(context, 16f))
        addView(cardView)
    }

    override fun getCardType(): CardType = CardType.GRACE_TIP

    override fun onCardSelected(cardData: CardItem) {
        if (cardData !is GraceTipData) return

        // Reselecting the current item leaves the card untouched.
        if (cardData == graceTipData) return

        graceTipData = cardData
        visibility = if (cardData.isVisible()) View.VISIBLE else View.GONE

        cardBinder.model = cardData
        cardBinder.refreshCard()
    }
}
