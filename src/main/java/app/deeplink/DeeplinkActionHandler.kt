/*
 * Routes actions of type "deeplink" to the callback given at construction: canHandle accepts only
 * that type, and performAction passes the action to onDeeplink.
 */
package app.deeplink

import android.os.Bundle
import app.analytics2.AbstractActionHandler
import com.alsabex.api.model.common.Action

class DeeplinkActionHandler(
    val onDeeplink: (Action) -> Unit
) : AbstractActionHandler() {

    override fun canHandle(action: Action): Boolean {
        val handledTypes = listOf("deeplink")
        return handledTypes.contains(action.type)
    }

    override fun performAction(action: Action, widget: Bundle?) {
        when {
            action.type == "deeplink" -> {
                onDeeplink.invoke(action)
            }
        }
    }
}
