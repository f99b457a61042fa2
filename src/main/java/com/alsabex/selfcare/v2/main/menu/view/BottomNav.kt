/*
 * Extends the Material bottom navigation view so callers can select items by id with extras, mark
 * items with badges that hold a callback, and get screen points over each item. Selection, badges
 * and coordinates only act on items in menuItems, so that list must be filled first.
 * setMenuClickListener keeps the listener and wraps it, together with this view, in a
 * BottomNavItemListener for selection events.
 */
package com.alsabex.selfcare.v2.main.menu.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.alsabex.selfcare.id.R
import app.animation.ViewUtils

class BottomNav(ctx: Context, attrs: AttributeSet) :
    com.google.android.material.bottomnavigation.BottomNavigationView(ctx, attrs) {

    var menuListener: MenuClickListener? = null
    val paddingPx: Int = ViewUtils.dpToPx(context, 10f)
    var menuItems: MutableList<BottomMenuItem> = mutableListOf()
    var pendingExtras: Bundle? = null
    val pendingActions: MutableMap<Int, Runnable?> = mutableMapOf()

    /**
     * Select or click the menu item.
     *
     * @param extras optional data.
     */
    fun selectItem(itemId: Int?, extras: Bundle?) {
        // A null or unknown id leaves the selection and pendingExtras unchanged. pendingExtras is
        // set before selectedItemId so it is already in place when the selection listener runs.
        this@BottomNav.menuItems.forEach { item ->
            if (itemId != null && item.itemId == itemId) {
                pendingExtras = extras
                selectedItemId = item.itemId
            }
        }
    }

    fun showBadge(id: Int, cb: Runnable?) {
        // no badge since the item is already selected
        if (selectedItemId == id) {
            cb?.run()
            return
        }

        val item = menuItems.find { it.itemId == id }

        if (item != null) {
            // Badges are created once per id and kept by the menu view, so later calls reuse the
            // same one.
            val badge = getOrCreateBadge(id)
            badge.backgroundColor = androidx.core.content.ContextCompat.getColor(context, R.color.uiErr)

            // Keeps the callback, replacing any earlier one for this id. An id missing from
            // menuItems gets neither a badge nor a stored callback.
            pendingActions[item.itemId] = cb
        }
    }

    fun setMenuClickListener(listener: MenuClickListener) {
        this.menuListener = listener
        setOnNavigationItemSelectedListener(BottomNavItemListener(listener, this))
    }

    fun getMenuItemsCoordinates(): Map<Int, Triple<Int, Int, Float>> {
        val coordinates = mutableMapOf<Int, Triple<Int, Int, Float>>()
        // Without a listener the map stays empty. With no items the loop never runs, so the
        // division by menuItems.size is never reached.
        menuListener?.let { listener ->
            val offset = listener.getVerticalOffset().second
            // Each item gets the middle of an equal slot across the width minus padding on both
            // sides. For example, width 1000, paddingPx 10 and four items give slots of 980 / 4 =
            // 245, so index 1 gets 10 + 245 + 122 = 377.
            menuItems.forEachIndexed { index, item ->
                val right = paddingPx +
                    (index * ((width - paddingPx * 2) / menuItems.size)) +
                    ((width - paddingPx * 2) / menuItems.size) / 2
                // The vertical centre is shifted by the second value of the listener's offset and
                // then truncated to Int.
                val top = height / 2 + offset
                val balloonOffset = (height / 2 + paddingPx).toFloat()
                coordinates.put(item.itemId, Triple(right, top.toInt(), balloonOffset))
            }
        }
        return coordinates
    }

    interface MenuClickListener {
        fun onMenuItemSelected(item: BottomMenuItem, extras: Bundle?)
        fun getVerticalOffset(): Pair<Float, Float>
    }

    data class BottomMenuItem(
        val order: Int,
        @IdRes val itemId: Int,
        val title: String?,
        @DrawableRes val icon: Int,
        @DrawableRes val iconActiveImage: Int,
        val widgetId: String,
        @LayoutRes val menuLayoutRes: Int
    )

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
