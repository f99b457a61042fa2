/*
 * Hosts a referral card inside a FrameLayout. At construction it gets a presenter from
 * ValraRixFactory, adds the presenter's view to itself with 16dp of bottom padding, and tags
 * itself "referral". Later selection callbacks that carry a different ReferralShareCardDataModel
 * replace the stored data, set the view's visibility and rebind the presenter.
 */
package valrarix

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.observers3.CardCallback
import app.observers3.CardItem
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType
import com.alsabex.selfcare.ui.dashboard.referral.data.ReferralShareCardDataModel
import referral2.ValraRixCard
import referral2.ValraRixCallback
import referral2.ValraRixFactory
import app.referral2.ReferralTracker
import app.animation.ViewUtils

class ReferralShareCardView(
    context: Context,
    instrumentation: ReferralTracker,
    valraRixCallback: ValraRixCallback,
    cardData: ReferralShareCardDataModel
) : FrameLayout(context), CardCallback
{
    // Created once in init and reused by every later onCardSelected call.
    private val presenter: ValraRixCard

    // Starts as the constructor's cardData and is what incoming selections are compared against.
    var data: ReferralShareCardDataModel = cardData

    override fun getCardType(): CardType = CardType.REFERRAL_CARD

    init {
        presenter = ValraRixFactory.create("id",context, cardData, instrumentation, valraRixCallback)

        // This view is passed as the parent for inflation, but the result is added to it
        // explicitly below.
        val view = presenter.getView(null,
            LayoutInflater.from(context), this)
        // Converts 16dp to pixels for the current display density and applies it only as bottom
        // padding.
        view.setPadding(0,0,0,ViewUtils.dpToPx(context, 16f))
        addView(view)
        setTag("referral")
    }

    // Other CardItem types are ignored. A model equal to the stored data under == returns early,
    // which leaves visibility and the presenter untouched.
    override fun onCardSelected(cardData: CardItem) {
        if (cardData is ReferralShareCardDataModel) {
            if (cardData == data) {
                return
            }

            // Visibility follows the incoming cardData, which then becomes the stored data.
            data = cardData
            visibility = if (cardData.isVisible()) View.VISIBLE else View.GONE

            // Runs after the visibility update, so the presenter is rebound even when the card has
            // just been set to GONE.
            presenter.bindData(cardData)
        }
    }


}
