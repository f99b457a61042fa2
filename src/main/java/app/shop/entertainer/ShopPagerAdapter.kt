/*
 * FragmentPagerAdapter whose page count is the number of ShopPageHolder values. Asking for any
 * page title or page fragment throws a RuntimeException, so the pager can report a count but
 * cannot build pages.
 */
package app.shop.entertainer

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.prefs.AppConfig
import com.alsabex.selfcare.v2.shop.view.ShopPageHolder

class ShopPagerAdapter(
    fm: FragmentManager,
    private val context: Context?,
    private val arguments: Bundle?,
    private val credentialsPreferences: AppConfig
) : FragmentPagerAdapter(fm) {

    /**
     * values() builds a new array on each call, and only its size is used.
     */
    override fun getCount() = ShopPageHolder.values().size

    override fun getPageTitle(position: Int): CharSequence? {
        throw RuntimeException("Not available for Indonesia")
    }

    override fun getItem(position: Int): Fragment {
        throw RuntimeException("Not available for Indonesia")
    }
}
