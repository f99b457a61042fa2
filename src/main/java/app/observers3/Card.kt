package app.observers3

import app.events2.EventHandler

/**
 * A dashboard card; its action listener receives the events (deep links and the like) the card raises.
 */
interface Card {

    interface CardActionListener : EventHandler {

        /** Menu screens a card can open, each by its deep link route. */
        enum class Menu(val route: String) {
            SETTINGS("settings")
        }

        /** Opens a menu screen through its deep link. */
        fun openScreen(menu: Menu): Boolean = openDeepLink(menu.route)

        /** Opens the rates screen; roaming is passed along to it as an extra. */
        fun showRates(roaming: Boolean): Boolean =
            openDeepLink("settings/rates", null, android.os.Bundle().apply { putBoolean("roaming", roaming) })

        /** Opens a screen as a child of the current one, through its deep link. */
        fun showScreenAsChild(screen: menu.Screen): Boolean = openDeepLink(screen.route)
    }
}
