package app.adapters

import com.alsabex.selfcare.ui.fragment.BaseFragment
import map.FragmentNavigator

/**
 * A screen that opens further pages through its activity's FragmentNavigator; navigator stays null
 * when the activity is not one, and the clicks that use it then do nothing.
 */
abstract class NavigatorOwner : BaseFragment() {
    @JvmField
    var navigator: FragmentNavigator? = null

    companion object {
        const val DEFAULT_INT = 0
    }
}
