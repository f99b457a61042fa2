/*
 * Reports port-in flow events to analytics services: each PortInTracker call records a New Relic
 * breadcrumb keyed by a string resource and the activity name, sends a CleverTap click or view,
 * logs an AnalyticsTracker event, or combines these. No state is kept, so the calls may come in
 * any order.
 */
package portin

import analytics.AnalyticsTracker
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner
import com.alsabex.instrumentation.newrelic.NewRelicUtil
import com.alsabex.selfcare.id.R

class NewRelicPortInTracker : PortInTracker {
    override fun trackPortInValidated(activityName: String) {
        NewRelicUtil.recordBreadcrumb(R.string.port_in_validated, activityName, null)
        ClevertapUtils.trackClick(Item.Button, Owner.Growth, mapOf("Button Name" to "Verify"))
    }

    /**
     * The breadcrumb uses the fixed name PortInFragment, and the customer number is sent with the
     * portInRequest event.
     */
    override fun trackPortInSuccess(activityName: String, customerNumber: String) {
        NewRelicUtil.recordBreadcrumb(R.string.do_portIn_api_success, "PortInFragment", null)
        AnalyticsTracker.trackEvent("portInRequest",
                "PortIn", "PortIn Requested", customerNumber, 0)
    }

    /**
     * The breadcrumb is always recorded; the Circles Switch cancel event is sent only when the
     * leave button is enabled.
     */
    override fun trackPortInCancelled(activityName: String, isLeaveButtonEnabled: Boolean) {
        NewRelicUtil.recordBreadcrumb(R.string.do_portIn_cancelled, activityName, null)
        if (isLeaveButtonEnabled) {
            AnalyticsTracker.trackEvent("circlesSwitchCancelPortin",
                    "Circles Switch", "Circles Switch Port In Cancel", "", 0)
        }
    }

    override fun trackNextClicked() {
        ClevertapUtils.trackClick(Item.Button, Owner.Growth, mapOf("Button Name" to "Next"))
    }

    override fun trackUploadNextDocument(activityName: String) {
        NewRelicUtil.recordBreadcrumb(R.string.do_upload_next_document, activityName, null)
    }

    override fun trackPortInCalled(activityName: String) {
        NewRelicUtil.recordBreadcrumb(R.string.do_portIn_called, activityName, null)
    }

    override fun trackPortInScreenViewed() {
        ClevertapUtils.trackView(Item.PortInScreen, Owner.Growth, null)
    }

    override fun trackPortInFailure(activityName: String) {
        NewRelicUtil.recordBreadcrumb(R.string.do_portIn_api_failure, activityName, null)
    }

    override fun trackCancelDoneSuccess(activityName: String) {
        NewRelicUtil.recordBreadcrumb(R.string.on_porting_cancel_done_success, activityName, null)
    }

    override fun trackCancelDoneFailure(activityName: String) {
        NewRelicUtil.recordBreadcrumb(R.string.on_porting_cancel_done_failure, activityName, null)
    }

    override fun putAttribute(activityName: String, userId: String?) {
        // Records the cancelled breadcrumb again, this time with a userId attribute; a null userId
        // is sent as an empty string.
        NewRelicUtil.recordBreadcrumb(R.string.do_portIn_cancelled, activityName, mapOf("userId" to userId.orEmpty()))
    }
}
