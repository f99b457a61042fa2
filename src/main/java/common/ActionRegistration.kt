package common

import androidx.fragment.app.Fragment
import app.actions.ActionDispatcher
import app.actions.ActionDispatchers

/** The action dispatcher of this fragment's activity, which the screen's action handlers join. */
fun Fragment.createAction(): ActionDispatcher = ActionDispatchers.from(this)
