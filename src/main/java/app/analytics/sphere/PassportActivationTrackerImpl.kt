/*
 * Reports passport activation and order steps to the click-stream tracker through
 * trackResourceWithDefaultType. Six methods leave the view identifier type at its default, while
 * the two order methods pass ViewIdentifierType.sphereOnboarding positionally as the second
 * argument. None of them send extras, and none keep state.
 */
package app.analytics.sphere

import app.instrumentation.ClickStreamTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R

class PassportActivationTrackerImpl : PassportActivationTracker {
    override fun trackActivationFailureViewed() {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_pssprt_view_activation_failure,
            action = UserAction.viewLoaded
        )
    }

    override fun trackPassportDashboardViewed() {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_pssprt_view_dashboard,
            action = UserAction.viewLoaded
        )
    }

    /**
     * The continuation is the activation page view, the same resource that
     * trackActivationPageViewed sends.
     */
    override fun trackActivationConfirmClicked() {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_pssprt_click_confirm_activation,
            action = UserAction.click,
            continuations = listOf(R.string.sph_pssprt_view_activation_page)
        )
    }

    override fun trackActivationPageViewed() {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_pssprt_view_activation_page,
            action = UserAction.viewLoaded
        )
    }

    /**
     * The continuation here is R.string.toolbar_home_widget_id rather than an sph_pssprt resource.
     */
    override fun trackDashboardEntryClicked() {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_pssprt_click_dashboard_entry,
            action = UserAction.click,
            continuations = listOf(R.string.toolbar_home_widget_id)
        )
    }

    /**
     * The click and its continuation, the order detail view, both use the sphereOnboarding type,
     * matching trackOrderDetailViewed.
     */
    override fun trackOrderConfirmClicked() {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_pssprt_click_confirm_order,
            ViewIdentifierType.sphereOnboarding,
            action = UserAction.click,
            continuations = listOf(R.string.sph_pssprt_view_order_detail)
        )
    }

    override fun trackActivationSuccessViewed() {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_pssprt_view_activation_success,
            action = UserAction.viewLoaded
        )
    }

    override fun trackOrderDetailViewed() {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_pssprt_view_order_detail,
            ViewIdentifierType.sphereOnboarding,
            action = UserAction.viewLoaded
        )
    }

}
