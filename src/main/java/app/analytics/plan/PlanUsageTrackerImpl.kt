/*
 * Reports a plan-usage page view to the click-stream tracker and then to CleverTap, one call each.
 */
package app.analytics.plan

import app.analytics.plan.PlanUsageTracker
import app.instrumentation.ClickStreamTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner
import com.alsabex.selfcare.id.R

class PlanUsageTrackerImpl : PlanUsageTracker {
    override fun trackPlanUsageViewed() {
        // Every event carries the fixed ab_test tag dashboardRevamp and lists the dashboard view
        // as its continuation.
        ClickStreamTracker.trackResource(
            R.string.view_plan_usage,
            ViewIdentifierType.uuid,
            UserAction.viewLoaded,
            continuations = listOf(R.string.view_dashboard),
            extras = mapOf("ab_test" to "dashboardRevamp")
        )
        ClevertapUtils.logViewEvent(
            Item.RevampPlanDetails,
            Owner.CX, null
        )
    }

}
