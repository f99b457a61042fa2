/*
 * Sends each sphere activation event through trackResourceWithDefaultType, with the default view
 * identifier type and no extras. Only the activate click lists a continuation; the three views
 * send just a resource id and viewLoaded.
 */
package app.analytics.sphere

import app.instrumentation.ClickStreamTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.selfcare.id.R

class SphereActivationTrackerImpl : SphereActivationTracker {
    /**
     * The continuation is sph_view_activate_physical, the resource that
     * trackActivatePhysicalViewed reports as a loaded view.
     */
    override fun trackActivateClicked() {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_click_activate,
            action = UserAction.click,
            continuations = listOf(R.string.sph_view_activate_physical)
        )
    }

    override fun trackActivationSuccessViewed() {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_view_activate_success,
            action = UserAction.viewLoaded
        )
    }

    override fun trackSetCardPinViewed() {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_view_set_card_pin,
            action = UserAction.viewLoaded
        )
    }

    override fun trackActivatePhysicalViewed() {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_view_activate_physical,
            action = UserAction.viewLoaded
        )
    }

}
