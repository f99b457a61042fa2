/*
 * Defines the bottom-menu entries as enum constants, each pairing a sort order and menu item id
 * with title, icon, widget id and toolbar layout resources.
 */
package com.alsabex.selfcare.v2.main.menu.data

import com.alsabex.selfcare.id.R

enum class MenuItems(
    val order: Int,
    val itemId: Int,
    val titleId: Int,
    val iconImage: Int,
    val iconActiveImage: Int,
    val widgetId: String,
    private val menuLayoutRes: Int
) {
    /**
     * The normal and active icons are the same drawable.
     */
    HOME_ITEM(
        order = 0,
        itemId = R.id.home_menu_item,
        titleId = R.string.home_bottom_navigation_item,
        iconImage = R.drawable.ic_menu_home,
        iconActiveImage = R.drawable.ic_menu_home,
        widgetId = "72d5ecf1-6155-46e6-8b58-5864cb5f308f",
        menuLayoutRes = R.layout.toolbar_menu_standard,
    )
}
