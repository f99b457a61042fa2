/*
 * Base action handler whose final onAction drops actions that lack a type, reports each remaining
 * one to CleverTap, and then passes it to the subclass's performAction.
 */
package app.analytics2

import android.os.Bundle
import com.alsabex.api.model.common.Action
import com.alsabex.instrumentation.clevertap.ClevertapUtils

abstract class AbstractActionHandler : IActionTypeController {
    final override fun onAction(action: Action?, bundle: Bundle?) {
        if (action?.type == null) return
        ClevertapUtils.trackAction(action)
        performAction(action, bundle)
    }

    abstract fun canHandle(action: Action): Boolean
    abstract fun performAction(action: Action, bundle: Bundle?)
}
