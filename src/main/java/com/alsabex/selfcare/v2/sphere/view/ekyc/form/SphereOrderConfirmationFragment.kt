/*
 * Shows the order confirmation screen: a list backed by the fragment's adapter, a back button, a
 * card view filled from stored credentials and a buy button priced from dashboard data. The view
 * model is activity-scoped, so status and dashboard values come from whichever screen loaded them.
 * The buy button and status changes both navigate through the host activity.
 */
package com.alsabex.selfcare.v2.sphere.view.ekyc.form

import app.analytics.sphere.PassportActivationTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alsabex.selfcare.v2.bonus.view.BonusLabelItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PlanDetailsBase
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import confirmation.ConfirmationAdapter
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.prefs.CredentialsAccessor
import sphere.SphereDelAcctViewModel

/**
 * EN: Fragment for the confirmation screen for the order.
 * HK: 訂單確認畫面的Fragment
 *
 */
class SphereOrderConfirmationFragment : BaseFragment() {

    // 訂單確認畫面的數據
    val adapter = ConfirmationAdapter()

    private val viewModel: SphereDelAcctViewModel by sharedViewModel()

    private val cardInfo: CredentialsAccessor by inject()

    val analytics: PassportActivationTracker by inject()

    private lateinit var binding: PlanDetailsBase

    private var listener: FragmentNavigator? = null

    override fun getScreenName(): String = "SphereOrderConfirmationFragment"

    override fun getStartupMessage(): String = "SphereOrderConfirmationFragment"

    //region == View life cycle ==
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that doesn't implement FragmentNavigator leaves this null, so every navigation
        // call below is silently skipped.
        listener = context as? FragmentNavigator

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlanDetailsBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SphereOrderConfirmationFragment.adapter
            BonusLabelItem.setPaddingDp(this, 8.0f, 4.0f, 8.0f, 4.0f)
        }
        binding.backButton.setOnClickListener { activity?.onBackPressed() }

        // Any status other than IN_VALIDATION opens the eligibility screen, and so does each later
        // change while the view lives. LiveData replays its current value on observing, so this
        // can fire at once.
        viewModel.statusLiveData.observe(viewLifecycleOwner) {
            if (it != ReplacementOrderStatus.IN_VALIDATION) {
                listener?.openFragment(
                    SphereOrderEligibilityFragment(),
                    null
                )
            }
        }
        // The price is read once here, so the button text does not follow later dashboard updates.
        binding.buyNowButton.text = getString(
            R.string.email_kyc_confirmation_buy_now,
            viewModel.dashboardLiveData.value?.products?.get("passport")?.price?.format(false)
        )
        binding.buyNowButton.setOnClickListener {
            listener?.navigateStartReplacement()
        }
        binding.cardView.setIcon(cardInfo.phoneNumber)
        binding.cardView.setNumber(cardInfo.userType)

        // The confirm-reorder event fires on each view creation, including when the view is
        // rebuilt after returning from the back stack.
        analytics.confirmReorder()
        super.onViewCreated(view, savedInstanceState)
    }
    //endregion

    companion object

}
