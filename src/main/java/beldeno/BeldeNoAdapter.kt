/*
 * Supplies a pager with exactly one page: a CancelTerminationSuccessFragment that receives the
 * perk text and the perk title through its arguments Bundle.
 */
package beldeno

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alsabex.selfcare.ui.dialog.canceltermination.pager.fragments.CancelTerminationSuccessFragment

class BeldeNoAdapter(
    fragmentManager: FragmentManager,
    val perk: String,
    val perkTitle: String
)  : FragmentPagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return 1
    }

    /**
     * Builds a new fragment on each call and puts the values in its arguments under the keys
     * "perk" and "perkTitle", so the strings travel in the Bundle rather than as constructor
     * parameters.
     */
    override fun getItem(position: Int): Fragment {
         when (position) {
             0 -> {
                 val fragment = CancelTerminationSuccessFragment()
                 val params = Bundle()
                 params.putString("perk",perk)
                 params.putString("perkTitle",perkTitle)
                 fragment.arguments = params
                 return fragment
             }
            else -> {
                throw RuntimeException("Invalid number of items (expected: 1)")
            }
        }
    }
}
