package app.analytics2

import android.os.Bundle
import com.alsabex.api.model.common.Action

/**
 * Single entry point for actions; the bundle defaults to null.
 */
interface IActionTypeController {
    fun onAction(action: Action?, bundle: Bundle? = null)

    /** A product button was pressed; the pressed view and the tracked item come with its action. */
    fun onEntertainerActionPressed(view: android.view.View, action: Action?, item: com.alsabex.instrumentation.clevertap.Item) =
        onAction(action)

    /** Reports a card's analytics action, labelled by gaLabel or, when absent, gaDetails. */
    fun track(action: analytics.Action, gaLabel: String? = null, gaDetails: String? = null) =
        tracking.EventTracker.track(action.name, "Dashboard", action.name, gaLabel ?: gaDetails, 0L)

    /** A pay-now card's button was pressed. */
    fun doAction(action: com.alsabex.selfcare.ui.dashboard.paynow.PayNowAction) = onAction(action.toAction())
}
