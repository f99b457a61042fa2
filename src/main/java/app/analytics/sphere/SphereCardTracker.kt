/*
 * Contract for sphere card dashboard, top-up and currency-selection analytics; every method except
 * trackActivatePhysicalClicked takes the CardType.
 */
package app.analytics.sphere

import com.alsabex.selfcare.v2.sphere.instrumentation.CardType
import java.math.BigDecimal

interface SphereCardTracker {
    fun trackTopUpClicked(cardType: CardType)

    fun trackTopUpViewed(cardType: CardType)

    fun trackCurrencyCountryClicked(cardType: CardType, key: String?)

    /**
     * amount is required here and on the success event; only the failure event accepts a null
     * amount.
     */
    fun trackTopUpConfirmClicked(cardType: CardType, amount: BigDecimal, currencyCode: String?)

    fun trackTopUpLaterClicked(cardType: CardType)

    fun trackCurrencySelectionClicked(cardType: CardType)

    fun trackTopUpSuccessViewed(cardType: CardType, amount: BigDecimal, currencyCode: String?)

    fun trackDashboardViewed(cardType: CardType)

    fun trackCurrencySelectionViewed(cardType: CardType)

    fun trackTopUpPendingViewed(cardType: CardType)

    fun trackActivatePhysicalClicked()

    fun trackTopUpFailedViewed(cardType: CardType, amount: BigDecimal?, currencyCode: String?)

}
