package menu

/**
 * Screens a card can open as a child of the current screen, each by its deep link route.
 */
enum class Screen(val route: String) {
    questions("help/FAQ")
}
