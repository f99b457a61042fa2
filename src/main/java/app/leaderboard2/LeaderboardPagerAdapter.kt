package app.leaderboard2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter as e0_2
import androidx.fragment.app.FragmentManager as z_2
import leaderboard.LeadersDetails

/**
 * Makes one leaders list page for each leaderboard entry, with that entry's title as the tab
 * label.
 */
class LeaderboardPagerAdapter(fragmentManager: z_2, val leaders: List<LeadersDetails>)
    : e0_2(fragmentManager, 1) {
    val fragments = ArrayList<Fragment>()

    /**
     * Pages are cached by index. This only works if positions are first asked for in order,
     * because a new fragment is appended and not put at the index.
     */
    override fun getItem(position: Int): Fragment {
        return if (fragments.size >= position + 1) fragments.get(position) else {
            fragments.add(
                LeadersListFragment().apply {
                    arguments = Bundle()
                        .apply { putParcelable("leaders_details", leaders.get(position)) }
                }
            )
        fragments.last()
        }
    }

    override fun getCount(): Int {
        return leaders.count()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return leaders.get(position).title
    }
}
