/*
 * Declares the app's navigation contract. Screens are resolved by integer id or URL and built as
 * fragments. Implementations move between screens, optionally adding back-stack entries, and
 * handle back presses and state clearing.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.v2.main.menu.view.BottomNav
import com.alsabex.selfcare.v2.main.navigation.data.Screen

interface ScreenNavigationController {
    fun openHome()

    fun getScreenById(screenId: Int): Screen?

    fun isSupportedUrl(url: String?): Boolean

    fun getBottomNavItems(context: Context): List<BottomNav.BottomMenuItem>

    fun clearNavigationState()

    fun clearBackStack()

    fun navigateTo(screenId: Int, addToBackStack: Boolean, args: Bundle?): Boolean

    fun getScreenId(screen: Screen): Int

    fun createFragment(screen: Screen): BaseFragment?

    fun isScreenVisible(screenId: String?): Boolean

    fun onBackPressed(): Boolean
}
