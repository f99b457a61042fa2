/*
 * Shop pager listener that reacts only to page selection. When the ShopFragment has a pending
 * page, it reads the tracker as a ShopTracker and then throws a RuntimeException. The scroll
 * callbacks do nothing.
 */
package app.shop.entertainer

import androidx.viewpager.widget.ViewPager
import app.shop2.ShopTracker
import com.alsabex.selfcare.v2.shop.view.ShopFragment

class ShopPageChangeListener(private val shopFragment: ShopFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        if (shopFragment.pendingPage != null) {
            // If the tracker is not a ShopTracker, this cast throws ClassCastException before the
            // RuntimeException below is reached.
            val tracker = shopFragment.trackerLazy.value as ShopTracker
            throw RuntimeException("Not available for Indonesia")
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
