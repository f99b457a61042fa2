/*
 * Supplies two order-history pages to a ViewPager2. Each page is a new OrderHistoryChildFragment
 * that gets its position under "x-page", and each page has a stable id offset by 1000.
 */
package app.dashboard2

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alsabex.selfcare.v2.ecosystem.orderhistory.OrderHistoryChildFragment

internal class TabsPagerAdapter(
        fragment: Fragment
) : FragmentStateAdapter(fragment) {

    private val context: Context = fragment.requireContext()

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // The child reads its page (0 upcoming, else past) from "x-page".
        val page = android.os.Bundle().apply { putInt("x-page", position) }
        return when (position) {
            0 -> OrderHistoryChildFragment().apply { arguments = page }
            else -> OrderHistoryChildFragment().apply { arguments = page }
        }
    }

    /**
     * Ids are the position plus 1000, so page 0 is 1000 and page 1 is 1001. containsItem accepts
     * exactly 1000 until 1000 + itemCount, so only ids this adapter produced count as present.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong() + 1000
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemId in 1000 until 1000 + itemCount.toLong()
    }
}
