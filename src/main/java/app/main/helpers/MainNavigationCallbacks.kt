/*
 * Lets the navigation controller act on MainActivity. It counts as active until the activity
 * finishes or is destroyed, exits by finishing the activity and reporting the request handled, and
 * navigates by selecting the screen's bottom-navigation item.
 */
package app.main.helpers

import com.alsabex.selfcare.v2.main.MainActivity
import com.alsabex.selfcare.v2.main.navigation.controller.BaseFragmentNavigationController
import com.alsabex.selfcare.v2.main.navigation.data.Screen

class MainNavigationCallbacks(private val activity: MainActivity) : BaseFragmentNavigationController.NavigationCallbacks {

    override val isActive: Boolean
        get() = !activity.isFinishing && !activity.isDestroyed

    override fun exitApp(): Boolean {
        activity.finish()
        return true
    }

    override fun navigateTo(screen: Screen) {
        activity.bottomNavigationView.selectItem(activity.navigationController?.getScreenId(screen), null)
    }
}
