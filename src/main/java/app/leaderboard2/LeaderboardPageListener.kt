/*
 * Moves the tab indicator image under the pages as the pager scrolls, and resets the coordinator
 * layout's scroll when the scroll state changes.
 */
package app.leaderboard2

import androidx.viewpager.widget.ViewPager
import com.alsabex.selfcare.v2.referral.view.leaderboard.LeaderboardFragment

class LeaderboardPageListener(
    val fragment: LeaderboardFragment,
    val columnCount: Int) : ViewPager.OnPageChangeListener{

    override fun onPageScrollStateChanged(state: Int) {
        fragment.binding.coordinatorLayout.scrollTo(0, 0)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val viewPagerWidth = fragment.binding.tabLayout.width
        val rectWidth = viewPagerWidth / columnCount
        val inset = 16
        // With a 1080px tab layout and 3 columns, position 1 at offset 0.5 puts the image at 360 ×
        // 1.5 + 16 = 556.
        fragment.binding.bottomImage.x = (rectWidth * (position + positionOffset)) + inset
    }

    override fun onPageSelected(position: Int) {
    }
}
