/*
 * Maps screens to integer positions and back; screenAt may return null.
 */
package screen.index

import com.alsabex.selfcare.v2.main.navigation.data.Screen

interface ScreenIndex {
    fun indexOf(screen: Screen): Int
    fun screenAt(pos: Int): Screen?
    val isEmpty: Boolean
}
