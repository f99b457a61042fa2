/*
 * Reports event-booking confirmation and payment interactions to the click-stream tracker, with
 * one stateless method per ContentInstrumentation call. Each method calls
 * ClickStreamTracker.trackResource with a string resource id, a ViewIdentifierType, a UserAction
 * and, where given, a continuations list and an extras map. The type is uuid for page views and
 * the plain confirm click, and sistic for promo-code, payment-result and item-opened events. Only
 * trackConfirmClick also reports to CleverTap, and calls may come in any order.
 */
package app.analytics.event

import app.instrumentation.ClickStreamTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner
import com.alsabex.selfcare.id.R

class EventConfirmationTrackerImpl : ContentInstrumentation {
    override fun trackPageLoaded() {
        ClickStreamTracker.trackResource(
            R.string.stc_view_eticket_page,
            type = ViewIdentifierType.uuid,
            action = UserAction.viewLoaded,
            continuations = listOf(R.string.stc_view_order_conf_page)
        )
    }

    override fun trackScreenView() {
        ClickStreamTracker.trackResource(
            R.string.stc_view_evt_conf_page,
            type = ViewIdentifierType.uuid,
            action = UserAction.viewLoaded
        )
    }

    override fun trackPaymentResult(promoCode: String?, orderId: String?, success: Boolean) {
        // order_id is always put, even when orderId is null, while promo_code is added only when
        // non-null; promoCode = null and orderId = "A1" give {order_id=A1}.
        val map =
            mutableMapOf<String, String?>("order_id" to orderId).apply {
                promoCode?.let {
                    put("promo_code", it)
                }
            }
        // One resource id covers both outcomes, and success picks eventSuccess or eventFailed as
        // the action.
        ClickStreamTracker.trackResource(
            R.string.stc_btn_confirm_pay,
            type = ViewIdentifierType.sistic,
            action = if (success) UserAction.eventSuccess else UserAction.eventFailed,
            continuations = listOf(R.string.stc_view_evt_conf_page),
            extras = map
        )
    }

    /**
     * success is sent twice: once as the action and once as the string "true" or "false" in
     * extras.
     */
    override fun trackPromoCode(promoCode: String, success: Boolean) {
        ClickStreamTracker.trackResource(
            R.string.stc_btn_apply_ds_promo_code,
            type = ViewIdentifierType.sistic,
            action = if (success) UserAction.eventSuccess else UserAction.eventFailed,
            continuations = listOf(R.string.stc_view_evt_conf_page),
            extras = mapOf(
                "promo_code" to promoCode,
                "success" to success.toString()
            )
        )
    }

    /**
     * Unlike the payment-result map, a null promoCode is still sent here, as a promo_code entry
     * with a null value.
     */
    override fun trackSelection(promoCode: String?) {
        ClickStreamTracker.trackResource(
            R.string.stc_btn_apply_ds_promo_code,
            type = ViewIdentifierType.sistic,
            action = UserAction.click,
            continuations = listOf(R.string.stc_view_evt_conf_page),
            extras = mapOf("promo_code" to promoCode)
        )
    }

    /**
     * Sends two events in a row: first the click-stream click, then a CleverTap click whose third
     * argument is null.
     */
    override fun trackConfirmClick() {
        ClickStreamTracker.trackResource(
            R.string.stc_btn_confirm_pay,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.stc_view_evt_conf_page)
        )
        ClevertapUtils.trackClick(Item.SisticConfirmPay, Owner.Ecosystem, null)
    }

    override fun trackNextPage() {
        ClickStreamTracker.trackResource(
            R.string.stc_view_payment_web_view,
            type = ViewIdentifierType.uuid,
            action = UserAction.viewLoaded
        )
    }

    override fun trackItemOpened(promoCode: String?, orderId: String) {
        // Follows the same extras rule as trackPaymentResult, but orderId is non-null here, so
        // order_id always holds a value.
        val map =
            mutableMapOf<String, String?>("order_id" to orderId).apply {
                promoCode?.let {
                    put("promo_code", it)
                }
            }
        ClickStreamTracker.trackResource(
            R.string.stc_btn_confirm_pay,
            type = ViewIdentifierType.sistic,
            action = UserAction.click,
            continuations = listOf(R.string.stc_view_evt_conf_page),
            extras = map
        )
    }

    override fun trackShare() {
        ClickStreamTracker.trackResource(
            R.string.stc_view_order_conf_page,
            type = ViewIdentifierType.uuid,
            action = UserAction.viewLoaded
        )
    }

}
