package app.shop2

/**
 * Callback for changes to an enabled, selected or visible state.
 */
interface BooleanCallback {
    fun onEnabledChanged(enabled: Boolean)
    fun onSelectedChanged(selected: Boolean)
    fun onVisibilityChanged(visible: Boolean)
}
