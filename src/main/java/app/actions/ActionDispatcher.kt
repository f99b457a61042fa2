package app.actions

import androidx.lifecycle.LifecycleOwner as j_2
import app.analytics2.AbstractActionHandler
import app.analytics2.ActionHandler2
import com.alsabex.api.model.common.Action

interface ActionDispatcher {
    /**
     * The analytics argument is optional; a handler is always returned so callers can chain on it.
     */
    fun handleAction(action: Action, analytics: ActionHandler2? = null): ActionHandler2
    fun subscribe2(impl: AbstractActionHandler, owner: j_2)
}
