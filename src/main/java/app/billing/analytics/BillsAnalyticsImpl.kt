/*
 * Implements the bill-screen analytics by sending each user action to the click-stream tracker and
 * to CleverTap, and by routing exceptions and page-load timings to New Relic. Click events name
 * the pressed resource and list the page it belongs to as a continuation. The send-email and
 * change-email clicks use trackResource, while the other click and view events use
 * trackResourceAndFlush. The class holds no state, so its methods can be called in any order.
 */
package app.billing.analytics

import app.instrumentation.ClickStreamTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner
import com.alsabex.instrumentation.newrelic.NewRelicUtil
import com.alsabex.selfcare.id.R

internal class BillsAnalyticsImpl : BillsAnalytics {
    override fun clickSendEmail() {
        ClickStreamTracker.trackResource(
            resourceId = R.string.bills_send_email,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.bills_page)
        )
        // Each click also pushes a CleverTap item event owned by CX, with one Item value per
        // action.
        ClevertapUtils.pushItemEvent(item = Item.BillsSendEmail, owner = Owner.CX)
    }

    override fun clickChangeCharge() {
        ClickStreamTracker.trackResourceAndFlush(
            resourceId = R.string.bills_charge_to_change,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.bills_page)
        )
        ClevertapUtils.pushItemEvent(item = Item.BillsChangeCC, owner = Owner.CX)
    }

    /**
     * The page-view event uses viewLoaded with no continuation, and sends a plain CleverTap event
     * id rather than an item with an owner.
     */
    override fun trackBillsViewed() {
        ClickStreamTracker.trackResourceAndFlush(
            resourceId = R.string.bills_page,
            type = ViewIdentifierType.uuid,
            action = UserAction.viewLoaded
        )
        ClevertapUtils.pushEvent(eventId = R.string.ct_bills_viewed)
    }

    override fun clickViewPdf() {
        ClickStreamTracker.trackResourceAndFlush(
            resourceId = R.string.bills_pdf_request,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.bills_page)
        )
        ClevertapUtils.pushItemEvent(item = Item.BillsViewPdf, owner = Owner.CX)
    }

    override fun clickDashboard() {
        ClickStreamTracker.trackResourceAndFlush(
            resourceId = R.string.bills_dashboard,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.dashboard_uuid)
        )
        ClevertapUtils.pushItemEvent(item = Item.BillsClickFromDashboard, owner = Owner.CX)
    }

    override fun clickChangeEmail() {
        ClickStreamTracker.trackResource(
            resourceId = R.string.bills_change_email,
            type = ViewIdentifierType.uuid,
            action = UserAction.click,
            continuations = listOf(R.string.bills_page)
        )
        ClevertapUtils.pushItemEvent(item = Item.BillsChangeEmail, owner = Owner.CX)
    }

    override fun recordException(message: String?, throwable: Throwable) {
        // Only exceptions are reported; other throwables are ignored
        (throwable as? Exception)?.let {
            NewRelicUtil.recordException(message = message, throwable = it)
        }
    }

    /**
     * A null page name is sent as an empty event name, so a load without a name still has its time
     * recorded, with page_loaded as the description.
     */
    override fun recordPageLoad(pageName: String?, loadTime: Long) {
        NewRelicUtil.recordLoadTime(
            eventName = pageName ?: "",
            timeSpent = loadTime,
            description = R.string.page_loaded
        )
    }
}
