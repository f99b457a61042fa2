/*
 * Forwards each action to the controller that the handler's action delegate returns for it,
 * passing extras along; when no controller is returned, nothing happens.
 */
package app.main.helpers

import android.os.Bundle
import app.analytics2.IActionTypeController
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.v2.main.DashboardActionHandler

class DashboardActionDelegate(private val dashboardActionHandler: DashboardActionHandler) : IActionTypeController {
    override fun onAction(action: Action?, extras: Bundle?) {
        dashboardActionHandler.actionDelegate.handleAction(action, null)?.onAction(action, extras)
    }
}
