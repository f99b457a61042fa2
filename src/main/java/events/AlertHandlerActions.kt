package events

import android.widget.Toast
import contextholder.ContextHolder

/**
 * Shows the alerts that view models publish: a message (text or string resource) or an error's
 * message, as a toast; an alert without text shows nothing.
 */
object AlertHandlerActions {
    fun consumeAlert(alert: Any?) {
        val context = ContextHolder.context
        val text = when (alert) {
            is CharSequence -> alert
            is Int -> context.getString(alert)
            is Throwable -> alert.message
            else -> null
        }
        if (!text.isNullOrEmpty()) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
