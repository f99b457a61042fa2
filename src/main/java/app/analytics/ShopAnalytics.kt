package app.analytics

import app.instrumentation.ClickStreamTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R

/**
 * Click-stream events of the shop's bottom sheets.
 */
class ShopAnalytics {

    /** A product popup was shown; the extras name the product (identifier and its type). */
    fun trackRoamingPopup(extras: Map<String, String>) = ClickStreamTracker.trackResource(
        resourceId = R.string.roaming_popup,
        type = ViewIdentifierType.uuid,
        action = UserAction.viewLoaded,
        extras = extras
    )
}
