package app.ui.observers

/**
 * Implementers reload their own view or widget when asked.
 */
interface Refreshable {
    /**
     * Request the refresh for the given view or widget.
     */
    fun refresh()
}
