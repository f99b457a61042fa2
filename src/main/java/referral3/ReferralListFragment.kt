/*
 * Shows the referral items passed in its arguments as a vertical list, under a toolbar title taken
 * from string resources.
 */
package referral3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.referral.ReferralItems
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment

class ReferralListFragment : BaseFragment() {

    override fun getScreenName(): String {
        // canonicalName is non-null for this top-level class, so the assertion holds;
        // getStartupMessage falls back to a fixed name instead.
        return ReferralListFragment::class.java.canonicalName!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_referral_list_fragment, container, false)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.bonus_history_referral_title)
    }

    override fun getStartupMessage(): String {
        return ReferralListFragment::class.java.canonicalName ?: "IntlReferralListFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments, or no list under "referral_list", give an empty adapter rather than
        // an error; toList copies the items into a read-only List.
        val table = arguments?.getParcelableArrayList<ReferralItems>("referral_list")
        val adapter = ReferralListAdapter(requireActivity(),
                table?.toList() ?: emptyList())

        val list = view.findViewById<RecyclerView>(R.id.referral_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
    }

}
