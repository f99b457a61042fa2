/*
 * Action handler that accepts only the reinstate and terminate action types and opens destination
 * 21000 through the navigator. Terminate also sets the "x-headless" and "x-insta-terminate" flags.
 */
package app.subscription2

import android.os.Bundle
import app.analytics2.AbstractActionHandler
import app.measurement.AppUtils
import collections.CollectionUtils
import com.alsabex.api.model.common.Action
import map.FragmentNavigator

class SubscriptionActionHandler(private val navigator: FragmentNavigator) : AbstractActionHandler() {

  override fun canHandle(action: Action): Boolean {
    return CollectionUtils.contains(AppUtils.listOf("action_reinstate", "action_terminate"), action.type)
  }

  override fun performAction(action: Action, args: Bundle?) {
    // Actions with null data do nothing.
    if (action.data == null) {
      return
    }

    when (action.type) {
      "action_reinstate" -> navigator.createPageFragment(21000, false)
      "action_terminate" -> {
        // When args is given, the flags are written into the caller's own Bundle.
        val bundle = args ?: Bundle()
        bundle.putBoolean("x-headless", true)
        bundle.putBoolean("x-insta-terminate", true)
        navigator.createFragment(21000, false, bundle)
      }
    }
  }
}
