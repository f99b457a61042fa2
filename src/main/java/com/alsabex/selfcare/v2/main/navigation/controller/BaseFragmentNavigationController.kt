/*
 * Drives fragment navigation over one FragmentManager, where a fragment counts as a screen when
 * its tag equals a Screen enum tag. An id is resolved through ScreenIndex and checked against the
 * listener's isActive flag. Then, optionally, every non-screen, non-overlay fragment is removed,
 * and the home fragment is shown while all others are hidden. Back presses first pop the child
 * back stack of a non-screen top fragment, then fall back to HOME or DISCOVER, or exit.
 * currentFragment records the last fragment shown, and navigation requires the subclass to be
 * NavigationController.
 */
package com.alsabex.selfcare.v2.main.navigation.controller

import android.content.ComponentCallbacks
import android.content.Context
import android.os.Bundle
import region.BuildCountryConfig
import org.koin.android.ext.android.getKoin
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.core.os.bundleOf
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.v2.main.menu.data.MenuItems
import com.alsabex.selfcare.v2.main.menu.view.BottomNav
import com.alsabex.selfcare.v2.main.navigation.NavigationController
import com.alsabex.selfcare.v2.main.navigation.data.Screen
import config.RemoteConfig
import config.ServiceLocator
import app.settings.FeatureFlags
import app.navigation.ScreenNavigationController
import app.navigation.SessionStatus
import overlay.OverlayFragment
import app.prefs.AppConfig
import crash.CrashReporter
import screen.index.ScreenIndex
import app.animation.ViewUtils

abstract class BaseFragmentNavigationController(
        componentCallbacks: ComponentCallbacks,
        protected val fragmentManager: FragmentManager,
        protected val navigationListener: NavigationCallbacks,
        private val screenMapper: ScreenIndex

) : ScreenNavigationController {

    override fun getScreenId(screen: Screen): Int {
        return screenMapper.indexOf(screen)
    }

    override fun getBottomNavItems(context: Context): List<BottomNav.BottomMenuItem> {
        val items = ArrayList<BottomNav.BottomMenuItem>()
        // sortedWith is stable, so items with equal order keep their enum declaration order.
        for (data in MenuItems.values().sortedWith(MenuItemComparator())) {
            val order = data.order
            val itemId = data.itemId
            val title = context.getString(data.titleId)
            val iconImage = data.iconImage
            val iconActiveImage = data.iconActiveImage
            val widgetId = data.widgetId
            // Evaluated for every item, so the revamp check runs once per menu entry.
            val layoutRes = if (isDashboardRevampEnabled()) R.layout.toolbar_menu_v2 else R.layout.toolbar_menu_standard
            val item = BottomNav.BottomMenuItem(order, itemId, title, iconImage, iconActiveImage, widgetId, layoutRes)
            items.add(item)
            // The removals run after each add, so they also drop the item just added.
            if (screenMapper.isEmpty) {
                items.removeAll { it.itemId == MenuItems.HOME_ITEM.itemId }
            }
            val userType = credentialsPreferences.userType
            // The shop item survives only when isFeatureBlocked returns true for the stored user
            // type.
            if (!userTypeFilter.isFeatureBlocked(userType)) {
                items.removeAll { it.itemId == R.id.shop_menu_item }
            }
        }
        return items
    }

    /**
     * Creates nothing; returns the fragment already registered under the screen's tag, or null if
     * it is absent or not a BaseFragment.
     */
    override fun createFragment(screen: Screen): BaseFragment? {
        return fragmentManager.findFragmentByTag(screen.tag) as? BaseFragment
    }

    /**
     * Walks down from the top back-stack index and pops until the fragment at that index in the
     * manager's list has a screen tag. Example: with 3 entries and fragments[2] untagged, it pops
     * once and checks fragments[1].
     */
    override fun openHome() {
        var index = fragmentManager.backStackEntryCount - 1
        while (true) {
            if (index < 0) break
            if (isScreenVisible(fragmentManager.fragments[index].tag)) break
            fragmentManager.popBackStackImmediate()
            index--
        }
    }

    /**
     * Despite the name, this only checks tag membership among the Screen tags; visibility is not
     * examined.
     */
    override fun isScreenVisible(tag: String?): Boolean {
        val screensTag = getScreensTag()
        for (item in screensTag) {
            if (item == tag) {
                return true
            }
        }
        return false
    }

    /**
     * ScreenIndex is queried before the active check; an inactive listener or an unknown id both
     * return false.
     */
    override fun navigateTo(screenId: Int, clearStack: Boolean, params: Bundle?): Boolean {
        val screen = screenMapper.screenAt(screenId)
        return if (!navigationListener.isActive) {
            false
        } else
            (screen?.let { this.navigateTo(it, clearStack, params) } ?: false)
    }

    /**
     * True only when the url equals the current non-overlay tag and that fragment exists and is
     * visible; when both are null, it returns false early.
     */
    override fun isSupportedUrl(url: String?): Boolean {
        val currentTag = currentTag
        if (currentTag == null && url == null) {
            return false
        }
        val fragment = fragmentManager.findFragmentByTag(currentTag)
        return url == currentTag && fragment != null && fragment.isVisible
    }

    override fun onBackPressed(): Boolean {
        // A non-screen fragment on top gets first claim on the press through its child back stack.
        // If no top back-stack entry can be read, the method returns false. A named entry whose
        // fragment is missing falls through to the screen logic below.
        if (!isScreenVisible(currentTag)) {
            if (fragmentManager.backStackEntryCount <= 0) {
                return false
            }
            val index = fragmentManager.backStackEntryCount - 1
            val name = fragmentManager.getBackStackEntryAt(index).name
            if (name != null) {
                val fragment = fragmentManager.findFragmentByTag(name)
                if (fragment != null) {
                    val fragmentManager = fragment.childFragmentManager
                    val count = fragmentManager.backStackEntryCount
                    if (count > 0) {
                        fragment.childFragmentManager.popBackStackImmediate()
                        return true
                    }
                    return false
                }
            }
        }
        // Trace: with an empty mapper and DISCOVER visible, the app exits; with a non-empty mapper
        // and HOME not visible, it goes to HOME. The Boolean from exitApp is ignored, and this
        // path always returns true.
        if (!isTagVisible(Screen.HOME.tag) && (!screenMapper.isEmpty || !isTagVisible(Screen.DISCOVER.tag))) {
            if (screenMapper.isEmpty) {
                navigationListener.navigateTo(Screen.DISCOVER);
            } else {
                navigationListener.navigateTo(Screen.HOME)
            }
        } else {
            navigationListener.exitApp();
        }

        return true
    }

    private fun navigateTo(screen: Screen, clearStack: Boolean, params: Bundle?): Boolean {
        // Non-screen fragments are removed in a separate asynchronous commit before the home
        // transaction runs.
        if (clearStack) {
            removeNonScreens()
        }
        return navigateToScreen(screen, params)
    }

    private fun navigateToScreen(screen: Screen, params: Bundle?): Boolean {
        // Any subclass other than NavigationController makes this cast throw ClassCastException.
        val homeFragment = (this as NavigationController).homeFragment
        var navigated = false
        // Only HOME is handled; every other screen returns false.
        when (screen) {
            Screen.HOME -> {
                if (params != null) {
                    try {
                        // Bundle.EMPTY cannot take entries, so a fresh Bundle replaces it before
                        // merging. A null params makes the !! throw, and the catch reports it.
                        // Navigation then continues.
                        val nullableParams = if (homeFragment.params === Bundle.EMPTY) Bundle() else homeFragment.params
                        nullableParams!!.putAll(params)
                        // An attached fragment is told through params and onBackNavigated. An
                        // unattached one gets the merged bundle as arguments to read when it is
                        // added.
                        if (homeFragment.isAdded) {
                            homeFragment.params = nullableParams
                            homeFragment.onBackNavigated()
                        } else {
                            homeFragment.arguments = nullableParams
                        }
                    } catch (e: Exception) {
                        CrashReporter.getInstance().report(e)
                    }
                }
                val tag = Screen.HOME.tag
                val fragment = homeFragment
                // Showing HOME while it is already current is a no-op that returns false.
                if (!(currentFragment != null && currentFragment!!.tag == tag)) {
                    if (currentFragment != null && currentFragment!!.isAdded) {
                        currentFragment!!.userVisibleHint = false
                        currentFragment!!.setMenuVisibility(false)
                    }
                    val transaction = fragmentManager.beginTransaction()
                    if (fragmentManager.findFragmentByTag(tag) == null) {
                        transaction.add(R.id.root_container, fragment, tag)
                    }
                    // The list is read before the commit, so a fragment added in this transaction
                    // is shown by the add itself. Every other fragment, overlays included, is
                    // hidden.
                    val fragments = fragmentManager.fragments
                    for (target in fragments) {
                        if (target.tag == tag) {
                            transaction.show(target)
                        } else {
                            transaction.hide(target)
                        }
                    }
                    // commitNow would throw once state is saved, so the state-loss variant is used
                    // then.
                    if (fragmentManager.isStateSaved) {
                        transaction.commitNowAllowingStateLoss()
                    } else {
                        transaction.commitNow()
                    }
                    if (fragment.isAdded) {
                        fragment.userVisibleHint = true
                        fragment.setMenuVisibility(true)
                    }
                    // Updated only when the switch actually happened.
                    currentFragment = fragment
                    ViewUtils.lockUiAnimation(300L)
                    navigated = true
                }
            }
            else -> {
            }
        }
        return navigated;
    }

    /**
     * Candidates are collected first and then removed in one transaction. Overlays and
     * screen-tagged fragments are kept.
     */
    private fun removeNonScreens(): FragmentManager {
        val fragments = fragmentManager.fragments
        val transaction = fragmentManager.beginTransaction()
        val target: MutableList<Fragment> = ArrayList()
        for (fragment in fragments) {
            if (!isScreenVisible(fragment.tag) && fragment !is OverlayFragment) {
                target.add(fragment)
            }
        }
        for (fragment in target) {
            transaction.remove(fragment)
        }
        if (fragmentManager.isStateSaved) {
            transaction.commitAllowingStateLoss()
        } else {
            transaction.commit()
        }
        return fragmentManager
    }

    /**
     * Unlike isScreenVisible, this requires a fragment with the tag to be present and visible.
     */
    private fun isTagVisible(tag: String?): Boolean {
        val fragments = fragmentManager.fragments
        for (item in fragments) {
            if (item.tag == tag && item.isVisible) {
                return true
            }
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    private fun getScreensTag(): List<String?> {
        return Screen.values().map { it.tag }
    }

    private val currentTag: String?
        get() {
            // Overlays are skipped, and the last fragment left in the manager's list counts as
            // current.
            val items = fragmentManager.fragments.filterNot { it is OverlayFragment }
            return items.lastOrNull()?.tag
        }

    /**
     * The names are swapped: minVersion holds the app's version code, and maxVersion holds the
     * rollout minimum, or -1 when unset. Example: with a rollout minimum of 120, version 118 fails
     * and 125 passes. A negative minimum skips the version check. The remote flag, the user-type
     * restriction and the feature flag must also all be true.
     */
    protected fun isDashboardRevampEnabled(): Boolean {
        val minVersion = credentialsPreferences.appVersionCode
        val maxVersion = remoteConfig.value.revampRollout().minVersion() ?: -1
        if (remoteConfig.value.isRevampEnabled()) {
            val userType = credentialsPreferences.userType
            if (userTypeFilter.isFeatureRestricted(userType) &&
                    (minVersion >= maxVersion || maxVersion < 0) &&
                    FeatureFlags.FeatureFlagsFactory.createFlags().isNewDashboardLoaded()) {
                return true
            }
        }
        return false
    }

    /**
     * Resolved through Koin from the component callbacks on first access; it is read during
     * subclass construction.
     */
    private val credentialsPreferences: AppConfig by lazy<AppConfig> {
        componentCallbacks.getKoin().get(AppConfig::class, null, null)
    }

    private val remoteConfig: Lazy<RemoteConfig> = lazy {
        ServiceLocator.get(RemoteConfig::class.java)
    }

    /**
     * Null until the first successful navigateToScreen.
     */
    var currentFragment: BaseFragment? = null
    /**
     * Given to the subclass's fragments so they start with the toolbar flag set to false.
     */
    protected val arguments = bundleOf("SHOW_TOOLBAR" to false)
    private val userTypeFilter: SessionStatus = BuildCountryConfig()

    private class MenuItemComparator : Comparator<MenuItems> {
        override fun compare(o1: MenuItems, o2: MenuItems): Int {
            return compareValues(o1.order, o2.order)
        }
    }

    /**
     * isActive gates id-based navigation. navigateTo(Screen) and exitApp are the back-press
     * outcomes.
     */
    interface NavigationCallbacks {
        fun exitApp(): Boolean

        val isActive: Boolean

        fun navigateTo(screen: Screen)
    }

}
