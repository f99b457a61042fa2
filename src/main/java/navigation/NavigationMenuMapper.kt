/*
 * Converts between navigation screens and menu item ids in both directions, with HOME as the only
 * mapped pair, and reports emptiness from the port-in flag in the app config.
 */
package navigation

import app.prefs.AppConfig
import com.alsabex.selfcare.v2.main.menu.data.MenuItems
import com.alsabex.selfcare.v2.main.navigation.data.Screen
import screen.index.ScreenIndex

class NavigationMenuMapper(private val credentialsPreferences: AppConfig) : ScreenIndex {
    /**
     * Any screen other than HOME yields -1 rather than throwing, so callers must check for it.
     */
    override fun indexOf(screen: Screen): Int = when (screen) {
        Screen.HOME -> MenuItems.HOME_ITEM.itemId
        else -> -1
    }

    override fun screenAt(index: Int): Screen? {
        MenuItems.values().forEach {
            if (index == it.itemId) {
                return when (it) {
                    MenuItems.HOME_ITEM -> Screen.HOME
                }
            }
        }
        return null
    }

    /**
     * True exactly when the config reports port-in; it does not depend on the menu items at all.
     */
    override val isEmpty: Boolean
        get() = credentialsPreferences.isPortIn()
}
