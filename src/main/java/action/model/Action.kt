package action.model

import com.alsabex.selfcare.noncircles.ui.velrivel.action.ActionType

/**
 * The params map itself may be null, and so may any value inside it, so callers must check both.
 */
data class Action(val type: ActionType, val params: Map<String, Any?>?)

/** The name the widget and host code use for an Action. */
typealias ActionItem = Action
