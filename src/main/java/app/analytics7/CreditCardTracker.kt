/*
 * Reports the credit card update screen's lifecycle and user actions to analytics by implementing
 * EventTracker. Page load, the profile fetch start and result, and the continue click become New
 * Relic breadcrumbs tagged with the screen name. Page load and cancel also go to the click stream,
 * and cancel goes to CleverTap as well. The class keeps no state, so calls may come in any order
 * and the inherited clear does nothing.
 */
package app.analytics7

import app.measurement.AppUtils
import app.instrumentation.ClickStreamTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner
import com.alsabex.instrumentation.newrelic.NewRelicUtil
import com.alsabex.selfcare.id.R

class CreditCardTracker: EventTracker {
    override fun trackPageLoaded(screenName: String) {
        NewRelicUtil.recordBreadcrumb(
            R.string.credit_card_update_fragment_loaded,
            screenName,
            null
        )
        // The page view is logged under the same bills_change_cc_page resource that trackCancel
        // resolves as its parent key.
        ClickStreamTracker.trackResource(
            R.string.bills_change_cc_page,
            ViewIdentifierType.uuid,
            UserAction.viewLoaded
        )
    }

    override fun trackProfileCalled(screenName: String) {
        NewRelicUtil.recordBreadcrumb(
            R.string.get_profile_screen_data_called,
            screenName,
            null
        )
    }

    override fun trackProfileResult(screenName: String, success: Boolean) {
        NewRelicUtil.recordBreadcrumb(
            R.string.get_profile_screen_data_result_success,
            screenName, mapOf(Pair("success", success))
        )
    }

    override fun trackContinueClick(screenName: String) {
        NewRelicUtil.recordBreadcrumb(R.string.cc_continue_click, screenName, null)
    }

    override fun trackCancel() {
        ClickStreamTracker.trackResource(
            R.string.bills_change_cc_cancel,
            ViewIdentifierType.uuid,
            UserAction.click,
            parentKey = AppUtils.getString(R.string.bills_change_cc_page)
        )
        ClevertapUtils.trackItemEvent(Item.BillsChangeCCCancel, Owner.CX, null)
    }

}
