/*
 * Sends card-transaction events through trackResourceWithDefaultType, which leaves the view
 * identifier type at that method's default, and puts the card type's key in the cardType extra.
 */
package app.analytics.sphere

import app.instrumentation.ClickStreamTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.instrumentation.CardType

class CardTransactionTrackerImpl : CardTransactionTracker {
    override fun trackTransactionListClicked(cardType: CardType) {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_view_transaction_list,
            action = UserAction.click,
            continuations = listOf(R.string.sph_view_dashboard),
            extras = mapOf("cardType" to cardType.key)
        )
    }

    /**
     * Sends no continuations here, unlike the list click, which names the sphere dashboard view.
     */
    override fun trackTransactionDetailsViewed(cardType: CardType) {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_view_transaction_details,
            action = UserAction.viewLoaded,
            extras = mapOf("cardType" to cardType.key)
        )
    }

}
