/*
 * Contract for card-transaction analytics events, each tagged with the card's CardType.
 */
package app.analytics.sphere

import com.alsabex.selfcare.v2.sphere.instrumentation.CardType

interface CardTransactionTracker {

    fun trackTransactionListClicked(cardType: CardType)

    fun trackTransactionDetailsViewed(cardType: CardType)
}
