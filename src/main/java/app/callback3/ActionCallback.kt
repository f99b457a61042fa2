/*
 * Declares two notifications an implementer receives: a text message, or a dismissal.
 */
package app.callback3

interface ActionCallback {
    fun onMessage(message: String)
    fun onDismiss()
}
