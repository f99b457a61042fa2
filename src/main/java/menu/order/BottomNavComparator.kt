/*
 * Orders bottom navigation items by their order value through AppUtils.compareNullable; although T
 * is unbounded, every argument is cast to BottomNav.BottomMenuItem, so other elements throw
 * ClassCastException.
 */
package menu.order

import app.measurement.AppUtils
import com.alsabex.selfcare.v2.main.menu.view.BottomNav

class BottomNavComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val b1: BottomNav.BottomMenuItem = o1 as BottomNav.BottomMenuItem
        val b2: BottomNav.BottomMenuItem = o2 as BottomNav.BottomMenuItem
        return AppUtils.compareNullable(b1.order, b2.order)
    }
}
