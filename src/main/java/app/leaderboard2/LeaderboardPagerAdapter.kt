package app.leaderboard2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentManager
import leaderboard.LeadersDetails

/**
 * Makes one leaders list page for each leaderboard entry, with that entry's title as the tab
 * label.
 */
class LeaderboardPagerAdapter(fragmentManager: FragmentManager, val leaders: List<LeadersDetails>)
    : FragmentPagerAdapter(fragmentManager, 1) {
    val fragments = ArrayList<Fragment>()

    /**
     * Pages are cached by index. When a position past the cache is asked for, the pages up to
     * it are made in order, so each fragment sits at its own index.
     */
    override fun getItem(position: Int): Fragment {
        return if (fragments.size >= position + 1) fragments.get(position) else {
            while (fragments.size <= position) {
                val index = fragments.size
                fragments.add(
                    LeadersListFragment().apply {
                        arguments = Bundle()
                            .apply { putParcelable("leaders_details", leaders.get(index)) }
                    }
                )
            }
        fragments.get(position)
        }
    }

    override fun getCount(): Int {
        return leaders.count()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return leaders.get(position).title
    }
}
