package app.actions

import androidx.lifecycle.LifecycleOwner
import app.analytics2.AbstractActionHandler
import app.analytics2.IActionTypeController
import com.alsabex.api.model.common.Action

interface ActionDispatcher {
    /**
     * Returns the first registered handler able to take the action, skipping the one given; null
     * when none can.
     */
    fun handleAction(action: Action?, analytics: IActionTypeController? = null): IActionTypeController?
    /** Same as [handleAction]: the first registered handler able to take the action, other than [exclude]. */
    fun findHandler(action: Action?, exclude: IActionTypeController?): IActionTypeController? = handleAction(action, exclude)
    /** Registers a handler; with an owner it is tried first and dropped when the owner is destroyed. */
    fun subscribe2(impl: AbstractActionHandler, owner: LifecycleOwner?)
}
