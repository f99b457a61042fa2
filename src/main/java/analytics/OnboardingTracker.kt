/*
 * Reports click-stream events from lifecycle callbacks: onStart and onStop each pass
 * ClickStreamTracker.trackResource a fixed resource id, the uuid identifier type, a click action
 * and a one-item continuations list.
 */
package analytics

import app.instrumentation.ClickStreamTracker
import app.lifecycle.AppStateListener
import app.measurement.AppUtils
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R

class OnboardingTracker : AppStateListener {
    override fun onStart() {
        ClickStreamTracker.trackResource(R.string.click_get_started, ViewIdentifierType.uuid, UserAction.click,
                continuations = listOf(R.string.view_dashboard))
    }

    override fun onStop() {
        ClickStreamTracker.trackResource(R.string.click_from_profile_page,
                ViewIdentifierType.uuid, UserAction.click,
                continuations = listOf(R.string.view_profile))
    }

    override fun onRelease() {
        // Unlike the other callbacks, this one reports viewLoaded and passes no continuations.
        ClickStreamTracker.trackResource(R.string.view_first_page_of_carousel, ViewIdentifierType.uuid, UserAction.viewLoaded)
    }
}
