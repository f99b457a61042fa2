package app.help.ui

/**
 * The screen behind a [ScreenRenderer]: asked to load its content again when the list is pulled.
 */
interface ScreenListener {
    fun refresh()
}
