package app.referrals.ui

import androidx.lifecycle.Observer
import com.alsabex.selfcare.v2.referrals.ReferralsFragment

/**
 * Shows each new referrals list in the fragment's adapter; a null list shows no rows.
 */
class ReferralsObserver(
    private val fragment: ReferralsFragment,
    private val adapter: ReferralsAdapter
) : Observer<List<ReferralItem>> {
    override fun onChanged(list: List<ReferralItem>?) {
        adapter.items = list ?: emptyList()
        adapter.notifyDataSetChanged()
    }
}
