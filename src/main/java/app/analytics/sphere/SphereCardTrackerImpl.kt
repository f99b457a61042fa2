/*
 * Sends sphere card dashboard, top-up and currency-selection events to the click-stream tracker
 * via trackResourceWithDefaultType, so the view identifier type is always the default. Each call
 * builds a fresh extras map with cardType set to cardType.key. Top-up confirm, success and failure
 * also add amount and currencyCode, and the country click adds countryCode. Click events name a
 * continuation resource and view events do not. Methods keep no state and can be called in any
 * order.
 */
package app.analytics.sphere

import app.instrumentation.ClickStreamTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.instrumentation.CardType
import java.math.BigDecimal

class SphereCardTrackerImpl : SphereCardTracker {
    /**
     * The continuation is the sphere dashboard view, which the currency-selection and
     * activate-physical clicks also use.
     */
    override fun trackTopUpClicked(cardType: CardType) {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_click_topup,
            action = UserAction.click,
            continuations = listOf(R.string.sph_view_dashboard),
            extras = mapOf("cardType" to cardType.key)
        )
    }

    override fun trackTopUpViewed(cardType: CardType) {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_view_topup,
            action = UserAction.viewLoaded,
            extras = mapOf("cardType" to cardType.key)
        )
    }

    /**
     * A null key is sent as a countryCode entry with a null value rather than being left out.
     */
    override fun trackCurrencyCountryClicked(cardType: CardType, key: String?) {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_click_currency_selection_country,
            action = UserAction.click,
            continuations = listOf(R.string.sph_view_currency_selection),
            extras = mapOf(
                "cardType" to cardType.key,
                "countryCode" to key
            )
        )
    }

    /**
     * amount uses toPlainString so no exponent form reaches the event: BigDecimal("1E+3") is sent
     * as "1000", where toString would give "1E+3". A null currencyCode stays a null entry.
     */
    override fun trackTopUpConfirmClicked(cardType: CardType, amount: BigDecimal, currencyCode: String?) {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_click_confirm_topup,
            action = UserAction.click,
            continuations = listOf(R.string.sph_view_topup),
            extras = mapOf(
                "cardType" to cardType.key,
                "amount" to amount.toPlainString(),
                "currencyCode" to currencyCode
            )
        )
    }

    /**
     * The do-it-later click shares the top-up view continuation with the confirm click.
     */
    override fun trackTopUpLaterClicked(cardType: CardType) {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_click_do_it_later,
            action = UserAction.click,
            continuations = listOf(R.string.sph_view_topup),
            extras = mapOf("cardType" to cardType.key)
        )
    }

    override fun trackCurrencySelectionClicked(cardType: CardType) {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_click_currency_selection,
            action = UserAction.click,
            continuations = listOf(R.string.sph_view_dashboard),
            extras = mapOf("cardType" to cardType.key)
        )
    }

    /**
     * Uses the same extras shape as trackTopUpConfirmClicked, so confirm and success send matching
     * amount strings for the same BigDecimal.
     */
    override fun trackTopUpSuccessViewed(cardType: CardType, amount: BigDecimal, currencyCode: String?) {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_view_topup_success,
            action = UserAction.viewLoaded,
            extras = mapOf(
                "cardType" to cardType.key,
                "amount" to amount.toPlainString(),
                "currencyCode" to currencyCode
            )
        )
    }

    /**
     * The dashboard view carries only cardType, and it is the continuation for three click events
     * in this class.
     */
    override fun trackDashboardViewed(cardType: CardType) {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_view_dashboard,
            action = UserAction.viewLoaded,
            extras = mapOf("cardType" to cardType.key)
        )
    }

    override fun trackCurrencySelectionViewed(cardType: CardType) {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_view_currency_selection,
            action = UserAction.viewLoaded,
            extras = mapOf("cardType" to cardType.key)
        )
    }

    override fun trackTopUpPendingViewed(cardType: CardType) {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_view_topup_pending,
            action = UserAction.viewLoaded,
            extras = mapOf("cardType" to cardType.key)
        )
    }

    /**
     * The only event in this class with no cardType and no extras; it sends just a dashboard
     * continuation.
     */
    override fun trackActivatePhysicalClicked() {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_click_activate_physical,
            action = UserAction.click,
            continuations = listOf(R.string.sph_view_dashboard)
        )
    }

    /**
     * Same amount format as the confirm event; a null amount or currencyCode is sent as a null entry.
     */
    override fun trackTopUpFailedViewed(cardType: CardType, amount: BigDecimal?, currencyCode: String?) {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_view_topup_failed,
            action = UserAction.viewLoaded,
            extras = mapOf(
                "cardType" to cardType.key,
                "amount" to amount?.toPlainString(),
                "currencyCode" to currencyCode
            )
        )
    }

}
