package com.alsabex.selfcare.v2.main.menu.view

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Passes a selected menu item, with the extras stored by selectItem, to the menu listener; the
 * item's badge is cleared and the callback kept for it by showBadge runs.
 */
class BottomNavItemListener(
    private val listener: BottomNav.MenuClickListener,
    private val nav: BottomNav
) : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val menuItem = nav.menuItems.find { it.itemId == item.itemId } ?: return false
        val extras = nav.pendingExtras
        nav.pendingExtras = null
        listener.onMenuItemSelected(menuItem, extras)
        nav.removeBadge(item.itemId)
        nav.pendingActions.remove(item.itemId)?.run()
        return true
    }
}
