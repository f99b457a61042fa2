package navigation

/** Opens the app's help screen. */
interface ScreenNavigator {
    fun openHelp()
}
