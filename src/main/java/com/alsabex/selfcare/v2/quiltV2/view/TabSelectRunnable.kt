/*
 * Moves the pager to a tab with animation, then asks the fragment at that position, if one exists,
 * to scroll to the tagged block.
 */
package com.alsabex.selfcare.v2.quiltV2.view

class TabSelectRunnable(private val pagerFragment: DashboardPagerFragment, private val position: Int, private val tag: String) : Runnable {
    override fun run() {
        pagerFragment.apply {
            viewPager.setCurrentItem(position, true)
            val fragment = dashboardPagerAdapter.getFragmentAt(position)
            fragment?.updateScrollState(this@TabSelectRunnable.tag)
        }



    }

}
