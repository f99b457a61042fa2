/*
 * Supplies the screen lookup and the home fragment for the base navigation controller. At
 * construction it picks the home fragment once: a DashboardPagerFragment when the base class's
 * revamp check passes, otherwise an IntlDashboardFragment. The base class later casts itself to
 * this type to show that fragment. Clearing the back stack here only asks the home fragment to
 * refresh.
 */
package com.alsabex.selfcare.v2.main.navigation

import android.content.ComponentCallbacks
import androidx.fragment.app.FragmentManager
import com.alsabex.selfcare.dashboard.telco.view.BaseDashBoardFragment
import com.alsabex.selfcare.dashboard.telco.view.IntlDashboardFragment
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.v2.main.navigation.controller.BaseFragmentNavigationController
import com.alsabex.selfcare.v2.main.navigation.data.Screen
import com.alsabex.selfcare.v2.quiltV2.view.DashboardPagerFragment
import com.alsabex.selfcare.v2.shop.view.ShopFragment
import config.RevampConfig
import config.ServiceLocator
import crash.CrashReporter
import screen.index.ScreenIndex

class NavigationController(
        componentCallbacks: ComponentCallbacks,
        fm: FragmentManager,
        screenMapper: ScreenIndex,
        listener: BaseFragmentNavigationController.NavigationCallbacks
) : BaseFragmentNavigationController(componentCallbacks, fm, listener, screenMapper) {

    /**
     * Only id 1001 resolves, to HOME; any other id gives null.
     */
    override fun getScreenById(id: Int): Screen? = when (id) {
        1001 -> Screen.HOME
        else -> null
    }

    /**
     * Pops nothing; the two checks are independent, so which refresh call runs depends on the home
     * fragment's runtime type.
     */
    override fun clearBackStack() {
        if (homeFragment is BaseDashBoardFragment) {
            (homeFragment as BaseDashBoardFragment).refreshDashboard(false)
        }
        if (homeFragment is DashboardPagerFragment) {
            (homeFragment as DashboardPagerFragment).onRefresh()
        }
    }

    override fun clearNavigationState() {
    }

    private val revampConfig: Lazy<RevampConfig> = lazy {
        ServiceLocator.get(RevampConfig::class.java)
    }
    /**
     * Runs after the base class fields are set, which the revamp check and the shared arguments
     * bundle depend on; the crash key is set only on the revamp branch.
     */
    var homeFragment: BaseFragment = if (isDashboardRevampEnabled()) {
        CrashReporter.getInstance().setCustomKey("dashboard_revamp_enabled", true)
        DashboardPagerFragment().apply {
            arguments = this@NavigationController.arguments
        }
    } else {
        IntlDashboardFragment().apply {
            arguments = this@NavigationController.arguments
        }
    }
    private val shopFragment: ShopFragment = ShopFragment().apply {
        arguments = this@NavigationController.arguments
    }

}
